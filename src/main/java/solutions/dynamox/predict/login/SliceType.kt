/*
 * Sorts an entity repository into one of two slices and picks a localized progress label for it.
 * Both functions match on the repository's runtime type, and each falls back to a default when no
 * branch matches.
 */
package solutions.dynamox.predict.login

import android.content.Context
import app.assessment.CartService
import app.assessment.QuestionSource
import app.assessment.RecordService
import app.assessment.ScheduleService
import app.machine.MachineRepository3
import app.model2.EntityModel
import app.model2.EntityRepository
import app.workspace.WorkspaceRepository
import solutions.dynamox.predict.R
import solutions.dynamox.predict.spot.SpotRepository

/**
 * sliceIndex gives each slice a fixed integer, 0 for PREDICTIVE and 1 for SENSITIVE.
 */
enum class SliceType(val sliceIndex: Int) {
    PREDICTIVE(0),
    SENSITIVE(1);

    companion object {
        /**
         * Branches are tried in order. A repository matching types from both groups lands in
         * PREDICTIVE, and an unlisted one does too.
         */
        fun fromRepository(repository: EntityRepository<EntityModel>): SliceType {
            return when (repository) {
                is WorkspaceRepository,
                is MachineRepository3,
                is SpotRepository -> PREDICTIVE
                is ScheduleService,
                is RecordService,
                is QuestionSource,
                is CartService -> SENSITIVE
                else -> PREDICTIVE
            }
        }

        /**
         * Only workspace, machine and spot repositories have their own labels. Every other
         * repository, including the SENSITIVE ones, gets the workspace label.
         */
        fun getProgressLabel(context: Context, repository: EntityRepository<EntityModel>): String {
            return when (repository) {
                is WorkspaceRepository -> context.getString(R.string.workspace_progress)
                is MachineRepository3 -> context.getString(R.string.machines_progress)
                is SpotRepository -> context.getString(R.string.spots_progress)
                else -> context.getString(R.string.workspace_progress)
            }
        }
    }
}
