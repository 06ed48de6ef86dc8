/*
 * Subclass of BaseIntentModel that adds no members of its own.
 */
package co.calverel.app.ui.inventory.model

import co.calverel.app.base.BaseIntentModel

class JumpInventory : BaseIntentModel()
