/*
 * Fills request code, path prefix and bucket on an existing UploadFileParams and returns that same
 * instance for chaining.
 */
package co.calverel.app.uploadfileutil

/**
 * 上传文件公用字段
 */
fun UploadFileParams.newObj(
    requestCode: Int,
    prefixPath: String,
    bucket: String
): UploadFileParams {

    this.requestCode = requestCode

    this.prefixPath = prefixPath

    this.bucket = bucket


    return this
}
