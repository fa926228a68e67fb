/*
 * Synchronizes machine payloads with a REST backend through RetrofitMachineService, supplying the
 * delete, page-fetch, create and update hooks that AbstractRestSynchronizer calls. Every listing
 * is scoped to the name of the currently selected account, uses the ASSET context type and expands
 * children. accountProvider is set by MachineRemoteRepositoryInjector after construction and must
 * be in place before any request is made.
 */
package solutions.dynamox.predict.machine;

import app.context.Context2;
import app.context.ContextRepository;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.machine.MachineMembersInjector;

import okhttp3.ResponseBody;

import app.sync.AbstractRestSynchronizer;

import retrofit2.Response;

import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.ContextType;
import solutions.dynamox.predict.util.ExpandAttribute;
import solutions.dynamox.predict.util.SortField;

public class MachineRemoteRepository extends AbstractRestSynchronizer<MachinePayload, RetrofitMachineService> implements MachineMembersInjector {

	/**
	 * Only the service type is set here; accountProvider stays null until it is injected.
	 */
	public MachineRemoteRepository(Context context) { setServiceType(RetrofitMachineService.class); }

	public Observable<PagedResponse<MachinePayload>> fetchAssetPage(final String timestamp, final int page, final int pageSize) {
		// firstOrError turns the absence of a selected account into a NoSuchElementException error
		// rather than an empty stream.
		return accountProvider.findSelected().firstOrError().flatMapObservable(context -> requestAssetPage(timestamp, page, pageSize, context));
	}

	private ObservableSource requestAssetPage(final String timestamp, int page, int pageSize, Context2 account) throws Exception {
		// Passes page and pageSize as given, whereas fetchPageRemote passes null for the page
		// size, and always sorts by UPDATED; the other fixed arguments are the same as in
		// fetchPageRemote.
		return getService().get(account.getName2(), ContextType.ASSET.getQuery(), timestamp, page, pageSize, 1000, SortField.UPDATED.getQuery(), 1, ExpandAttribute.CHILDREN.getQuery());
	}

	@Override
	protected Observable<Response<ResponseBody>> deleteRemote(RetrofitMachineService service, final MachinePayload payload) {
		return service.delete(payload.getRemoteId());
	}

	@Override
	protected Observable<PagedResponse<MachinePayload>> fetchPageRemote(RetrofitMachineService service, final String searchToken, int page) {
		// blockingFirst holds the calling thread until an account is emitted and throws if the
		// stream completes without one.
		Context2 account = accountProvider.findSelected().blockingFirst();
		// Without a search token the listing is sorted by creation; with one it is sorted by
		// update time.
		SortField sortField = searchToken==null?SortField.CREATED:SortField.UPDATED;

		return service.get(account.getName2(), ContextType.ASSET.getQuery(), searchToken, page, null, 1000, sortField.getQuery(), 1, ExpandAttribute.CHILDREN.getQuery());
	}

	@Override
	protected Observable<MachinePayload> createRemote(RetrofitMachineService service, final MachinePayload payload) {
		// The version is cleared on the passed payload object itself, so the caller sees that
		// change too.
		payload.setVersion(null);
		return service.patch(payload.getRemoteId(), payload);
	}

	@Override
	protected Observable<MachinePayload> updateRemote(RetrofitMachineService service, final MachinePayload payload) {
		// A payload without a parent id yields an empty observable, so no request is made and no
		// item is emitted.
		if(payload.getParentId()==null){
			return Observable.empty();
		}
		return service.post(payload);
	}

	/**
	 * Package-private so that MachineRemoteRepositoryInjector can assign it.
	 */
	ContextRepository accountProvider;
}
