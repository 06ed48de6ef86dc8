/*
 * Declares a BasicCollection whose element type is RatingAgency, adding nothing else.
 */
package co.calverel.app.common.basic

class RatingAgencyCollection : BasicCollection<RatingAgency>()
