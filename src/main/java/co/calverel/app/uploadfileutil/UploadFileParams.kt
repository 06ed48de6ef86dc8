package co.calverel.app.uploadfileutil

import co.calverel.app.ui.login.model.BaseBeans

/**
 * 上传文件公用字段
 */
class UploadFileParams : BaseBeans() {

    // 上传的请求码
    var requestCode: Int? = null

    // 上传的路径
    var prefixPath: String? = null


    // bucket名
    var bucket: String? = null
}
