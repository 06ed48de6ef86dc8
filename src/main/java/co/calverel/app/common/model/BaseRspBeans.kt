/*
 * Open, serializable base class whose fields are all nullable vars starting at null, so subclasses
 * inherit them and any field may be absent.
 */
package co.calverel.app.common.model

import java.io.Serializable

open class BaseRspBeans : Serializable{
    var tag:String?= null
    var position:Int ?= null
    var id: Long ?= null
    var ctrlUnitId: Long ?= null //操作人组织编码
    var ctrlUnitName: String ?= null   //当前组织的名称
    var remarks: String ?= null
    var owner: Long ?= null   //用户ID
    var ctrlUnit: Long ?= null
    var extra: String ?= null
    var createTime: String ?= null
    var updateTime: String ?= null
    var fromTag: String ?= null
    var selfUUID : String ?= null
    /**
     * Java serialization of this object also needs the list and its CommonFile elements to be
     * serializable.
     */
    var images: List<CommonFile> ?= null
}
