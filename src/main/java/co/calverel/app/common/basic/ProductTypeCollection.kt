/*
 * Declares a BasicCollection whose element type is ProductType, adding nothing else.
 */
package co.calverel.app.common.basic

class ProductTypeCollection : BasicCollection<ProductType>()
