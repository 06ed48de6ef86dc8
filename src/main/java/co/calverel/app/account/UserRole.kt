/*
 * Holds three nullable role fields, each null until assigned.
 */
package co.calverel.app.account

class UserRole {

    var workbench: String? = null

    var ctrlUnitRole: String? = null

    var userDepartment: List<String>? = null
}
