/*
 * Extends BaseFileBeans with two nullable flags, uSuccess and onlyCompress, both null until set.
 */
package co.calverel.app.uploadfile

class UploadFileModel : BaseFileBeans() {

    var uSuccess: Boolean? = null

    var onlyCompress: Boolean? = null
}
