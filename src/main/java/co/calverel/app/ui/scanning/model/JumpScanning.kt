/*
 * Declares no members of its own and inherits everything from BaseIntentModel.
 */
package co.calverel.app.ui.scanning.model

import co.calverel.app.base.BaseIntentModel

class JumpScanning : BaseIntentModel()
