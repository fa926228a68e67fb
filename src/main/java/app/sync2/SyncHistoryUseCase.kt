/*
 * Fetches one page of sync history from the store, collecting the paged stream into one list.
 */
package app.sync2

import io.reactivex.Single

class SyncHistoryUseCase(synchronizationRepository: SyncStore) {

    private val repository = synchronizationRepository

    fun fetchHistory(limit: Int, offset: Int): Single<MutableList<SyncEntity>> {
        return repository.listSyncsPage(limit, offset).toList()
    }

}
