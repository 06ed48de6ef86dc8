/*
 * Declares a BasicCollection whose element type is Appearance, adding nothing else.
 */
package co.calverel.app.common.basic

class AppearanceCollection : BasicCollection<Appearance>()
