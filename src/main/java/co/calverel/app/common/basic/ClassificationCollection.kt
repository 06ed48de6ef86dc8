/*
 * Declares a BasicCollection whose element type is Classification, adding nothing else.
 */
package co.calverel.app.common.basic

class ClassificationCollection : BasicCollection<Classification>()
