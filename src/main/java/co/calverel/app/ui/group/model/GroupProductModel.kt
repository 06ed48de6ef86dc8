package co.calverel.app.ui.group.model

import co.calverel.app.common.model.BaseParams
import co.calverel.app.common.model.CommonFile

/**
 * Group product record. It extends BaseParams rather than BaseRspBeans as CollectionModel does.
 */
class GroupProductModel : BaseParams()
{

    var status: String? = null // 状态
    var statusName: String? = null // 状态名
    var productName: String? = null // 产品名称
    var count: String? = null // 款式总数
    var unit: String? = null // 款式数量
    var edition: String? = null // 版次
    var denomination: String? = null // 面额
    var denominationType: String? = null // 面额单位
    var sequenceUnit: String? = null // 订阅序数
    var salesVolumes: String? = null // 销量
    var classificationId: Long? = null // 分类id
    var classification: String? = null // 分类
    var unitType: String? = null // 单位
    var crown: String? = null // 皇冠
    var crownNumber: String? = null // 皇冠数
    var productIntroduction: String? = null //产品介绍
    var minimumQuantity: String? = null //最低认购数量
    var sequenceUnitType: String? = null // 序号单位类型
    /**
     * Int, unlike minimumQuantity above, which is kept as a String.
     */
    var minimumPurchaseLevel: Int? = null // 最低认购档数
    var subscribeSequence: Int? = null // 认购序号
    var subscribePrice: String? = null // 认购价
    var subscribeCutoff: String? = null // 认购截至时间点
    var paymentCutoff: String? = null // 缴费截至日
    var subscribeAdvancePayment: String? = null // 认购预付款
    var serviceRate: String? = null // 服务费率
    var supplierPhone: String? = null // 供应商电话
    var supplierId: Long? = null // 供应商ID
    var paymentDate: String? = null // 购款截至时间
    var number: String? = null // 认购单号
    var directionalRecommend: String? = null // 定向推荐
    /**
     * Nullable, so null (unset) is distinct from false.
     */
    var platformHosting: Boolean? = null // 平台代管
    /**
     * Long here, while CollectionModel keeps warehouseId as a String.
     */
    var warehouseId: Long? = null // 配送仓Id
    var warehouse: String? = null // 配送仓
    var warehouseName: String? = null //配送仓-名称
    /**
     * Null when not set, which differs from an empty list.
     */
    var images: List<CommonFile>? = null
    var btnList: List<String>? = null
}
