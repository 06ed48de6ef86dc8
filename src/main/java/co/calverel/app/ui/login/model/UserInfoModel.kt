/*
 * Extends BaseRspBeans with user data: the user object, WeChat binding flags, workbench, current
 * unit id, currency, control-unit role group, roles and department permissions, all null until
 * set.
 */
package co.calverel.app.ui.login.model

import co.calverel.app.common.model.BaseRspBeans

class UserInfoModel : BaseRspBeans() {

    var user: User? = null

    var wechatBound: Boolean? = null

    var requireWechatBinding: Boolean? = null

    var isInvalidation: Boolean? = null

    var workbench: String? = null

    var currentUnitId: Long? = null

    // 货币标识
    var currency: String? = null

    // 控制单位角色分组
    var ctrlUnitRole: String? = null

    // 用户所拥有的角色
    var roles: List<String>? = null

    // 用户部门权限
    var userDepartment: List<String>? = null
}
