/*
 * Extends BaseBeans with nullable fields that stay null until set: several URL fields, numeric ids
 * tying the file to a source and a parent, type codes, and a local path and file name.
 */
package co.calverel.app.common.model

import co.calverel.app.ui.login.model.BaseBeans

/**
 * BaseRspBeans.images holds a list of these.
 */
class CommonFile: BaseBeans(){

    var url: String ?= null
    var sno: Int ?= null
    var contentType: Int ?= null
    var sourceId: Long ?= null
    var parentId: Long ?= null
    var atachId: Long ?= null
    var sourceType: Long ?= null
    var tempUrl:String ?= null
    var largeUrl:String ?= null
    var mediumUrl:String ?= null
    var originalUrl:String ?= null
    var smallUrl:String ?= null
    var thumbnailUrl:String ?= null
    var typeCode:String ?= null
    var picPath: String? = null
    var fileName: String? = null
    var previewUrl: String? = null
}
