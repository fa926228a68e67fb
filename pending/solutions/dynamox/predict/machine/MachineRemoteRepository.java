package solutions.dynamox.predict.machine;

import accounts.AccountContext;
import app.context.ContextRepository;

import android.content.Context;

import io.reactivex.n_2;
import io.reactivex.s_2;

import machines.MachineRemoteSource;

import okhttp3.ResponseBody;

import app.sync.AbstractRestSynchronizer;

import retrofit2.Response;

import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.ContextType;
import solutions.dynamox.predict.util.ExpandAttribute;
import solutions.dynamox.predict.util.SortField;

public class MachineRemoteRepository extends AbstractRestSynchronizer<MachinePayload, RetrofitMachineService> implements MachineRemoteSource {

	public MachineRemoteRepository(Context context) { setServiceType(RetrofitMachineService.class); }

	public n_2<PagedResponse<MachinePayload>> fetchAssetPage(final String timestamp, final int page, final int pageSize) {
		// Uses the first selected account; each call issues a new request.
		return accountProvider.findSelected().firstOrError().r(context -> requestAssetPage(timestamp, page, pageSize, context));
	}

	private s_2 requestAssetPage(final String timestamp, int page, int pageSize, AccountContext account) throws Exception {
		return getService().get(account.getAccountName(), ContextType.ASSET.getQuery(), timestamp, page, pageSize, 1000, SortField.UPDATED.getQuery(), 1, ExpandAttribute.CHILDREN.getQuery());
	}

	@Override
	protected n_2<Response<ResponseBody>> deleteRemote(RetrofitMachineService service, final MachinePayload payload) {
		return service.delete(payload.getRemoteId());
	}

	@Override
	protected n_2<PagedResponse<MachinePayload>> getRemotePage(RetrofitMachineService service, final String searchToken, int page) {
		// Blocks the calling thread until a selected account is emitted.
		AccountContext account = accountProvider.findSelected().blockingFirst();
		// With no search token the pages are sorted by creation; with a token they are sorted by
		// last update.
		SortField sortField = searchToken==null?SortField.CREATED:SortField.UPDATED;

		return service.get(account.getAccountName(), ContextType.ASSET.getQuery(), searchToken, page, null, 1000, sortField.getQuery(), 1, ExpandAttribute.CHILDREN.getQuery());
	}

	@Override
	protected n_2<MachinePayload> patchRemote(RetrofitMachineService service, final MachinePayload payload) {
		// Clears the version on the caller's payload object itself before it is sent.
		payload.setVersion(null);
		return service.patch(payload.getRemoteId(), payload);
	}

	@Override
	protected n_2<MachinePayload> postRemote(RetrofitMachineService service, final MachinePayload payload) {
		// A payload without a parent id is never posted, and the result completes with no item.
		if(payload.getParentId()==null){
			return n_2.empty();
		}
		return service.post(payload);
	}

	/**
	 * Package-private so MachineRemoteRepositoryInjector can set it. It is null until injected,
	 * and every request method reads it.
	 */
	ContextRepository accountProvider;
}
