/*
 * Extends BasicType with one nullable string, classification, which stays null until set.
 */
package co.calverel.app.common.basic

class Classification : BasicType() {
    var classification: String? = null
}
