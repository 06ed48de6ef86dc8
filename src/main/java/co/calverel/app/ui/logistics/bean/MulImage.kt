/*
 * Describes one image with ids, file path, upload and OCR progress and status, url and upload
 * time, all nullable and null until set.
 */
package co.calverel.app.ui.logistics.bean

import co.calverel.app.ui.login.model.BaseBeans

class MulImage : BaseBeans() {

    var mId: Long? = null
    var sno: Long? = null

    var filePath: String? = null

    // 上传的进度
    var uploadProcess: Int? = null
    var uploadStatus: Boolean? = null

    var url: String? = null

    var OCRProcess: Int? = null
    var OCRStatus: Boolean? = null

    var uploadTime: String? = null

    /**
     * Copies every field from obj except uploadTime, so this object's uploadTime keeps its current
     * value.
     */
    fun setObj(obj: MulImage) {
        obj.let {
            OCRProcess = it.OCRProcess
            OCRStatus = it.OCRStatus
            url = it.url
            uploadStatus = it.uploadStatus
            uploadProcess = it.uploadProcess
            filePath = it.filePath
            sno = it.sno
            mId = it.mId
        }
    }
}
