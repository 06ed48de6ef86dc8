/*
 * Holds one nullable upload name string, null until set.
 */
package co.calverel.app.uploadfile

class UploadOSSPath {
    // 服务器需要的返回的上传地址名
    var ossName: String? = null
}
