/*
 * Declares InboundType as a BasicType subclass with no members of its own.
 */
package co.calverel.app.common.basic

class InboundType : BasicType()
