/*
 * Extends BasicType with one nullable string, ratingAgency, which stays null until set.
 */
package co.calverel.app.common.basic

class RatingAgency : BasicType() {
    var ratingAgency: String? = null
}
