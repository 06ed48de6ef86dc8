/*
 * Extends BasicType with one nullable string, numberType, which stays null until set.
 */
package co.calverel.app.common.basic

class NumberType : BasicType() {
    var numberType: String? = null
}
