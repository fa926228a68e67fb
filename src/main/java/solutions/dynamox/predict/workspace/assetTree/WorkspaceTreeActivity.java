/*
 * Builds an expandable tree of workspaces rooted at the model's current workspace, and tracks a
 * single tapped node. onStart inflates the layout and builds the tree from every non-lean
 * workspace in the repository, attaching each workspace under the node whose server id equals its
 * parentId. Typed search text is debounced and sent to model.search; each hit set, plus its
 * ancestors, is rebuilt into a fresh tree. An empty query or the close button restores the full
 * tree. A tap highlights the node and reveals the select button, whose handler reads that node.
 */
package solutions.dynamox.predict.workspace.assetTree;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attachments.SearchViewObservables;
import app.binding.ViewUtils;
import app.injection.InjectingActivity;
import app.media.ViewExtensionsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.tree.TreeAdapter;
import app.tree.TreeNode;
import app.workspace.Workspace;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.sensitive.common.SnackbarHelper;

import nodes.WorkspaceNodeContent;

/**
 * Shows the workspaces under the current one as a tree, with search. The picked server id is returned
 * as "workspace.id" with RESULT_OK.
 */
public class WorkspaceTreeActivity extends InjectingActivity {

    WorkspaceTreeModel model;
    SearchView searchView;
    TreeAdapter adapter;
    /**
     * Tracks the one highlighted row so the next click can clear it; both fields stay null until
     * the first node click.
     */
    private TreeNode selectedNode;
    private RecyclerView.ViewHolder selectedHolder;
    private Button selectWorkspaceButton;
    RecyclerView recyclerView;

    private TreeAdapter.TreeNodeListener createToggleListener() {

        return new TreeAdapter.TreeNodeListener() {
            @Override
            public boolean onNodeClicked(TreeNode node, RecyclerView.ViewHolder holder) {
                if (node.getContent() instanceof WorkspaceNodeContent) {
                    ImageView openContextButton = ((WorkspaceTreeAdapter.ItemViewHolder) holder).getOpenContextButton();
                    // The adapter binds the arrow at rotation 0 or 180, so a row at 0 turns by
                    // +180 and a row at 180 turns by -180 back to 0.
                    int factor = openContextButton.getRotation() > 0 ? -180 : 180;
                    openContextButton.animate()
                            .rotationBy(factor)
                            .start();
                }
                // Clears the earlier selection in three places, the view state, the content flag
                // the adapter reads on rebind, and the context_info colour, so only one row looks
                // selected.
                if (selectedHolder != null) {
                    selectedHolder.itemView.setSelected(false);
                    ((WorkspaceNodeContent) selectedNode.getContent()).setSelected(false);
                    selectedHolder.itemView.findViewById(R.id.context_info).setBackgroundColor(getResources().getColor(R.color.white));
                }
                holder.itemView.setSelected(true);
                holder.itemView.findViewById(R.id.context_info).setBackgroundColor(getResources().getColor(R.color.selectedItemBackground));
                ((WorkspaceNodeContent) node.getContent()).setSelected(true);
                selectedNode = node;
                selectedHolder = holder;
                // The select button is revealed once a node has been chosen.
                selectWorkspaceButton.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onExpandChanged(boolean toggle, RecyclerView.ViewHolder holder) {
                Logger.debug("on toggle");
            }
        };
    }

    /**
     * Attaches, recursively, every workspace whose parentId equals the parent's server id. The whole list
     * is scanned for each node. Parent ids must not form a cycle, or the recursion never ends.
     */
    private void addChildren(TreeNode<WorkspaceNodeContent> parent, List<Workspace> tree) {
        for (Workspace workspace : tree) {
            if (workspace.getParentId() != null && workspace.getParentId().equals(parent.getContent().getWorkspace().getServerId())) {
                TreeNode<WorkspaceNodeContent> subContext = new TreeNode<>(new WorkspaceNodeContent(workspace, getString(R.string.count_subareas)));
                parent.addChild(subContext);
                // Refreshes the parent's count label after each child is added.
                parent.getContent().updateCountText();
                addChildren(subContext, tree);
            }
        }
    }

    private void loadTree() {
        // Blocks the calling thread until the repository's list is read. Lean workspaces are
        // dropped before the tree is built, so they and everything below them cannot be reached
        // from the root.
        buildTree(model.getApi().queryFalse().filter(w -> isNotHidden(w)).toList().blockingGet());
    }
    private static boolean isNotHidden(Workspace w) throws Exception {
        return !w.isLean();
    }
    private static boolean isNonEmpty(String s) throws Exception {
        return !s.isEmpty();
    }
    /**
     * Acts as the switchIfEmpty fallback, used only when the filtered query stream completes
     * without a non-empty text. It reloads the full tree without emitting to the observer.
     */
    private void onEmptySearch(Observer observer) {
        loadTree();
    }
    private ObservableSource<List<Workspace>> searchWorkspaces(String s) throws Exception {
        // A failed search becomes an empty stream, so the query subscription survives the error;
        // searchNodes has already passed the error to onSearchError.
        return searchNodes(s).toObservable().onErrorResumeNext(Observable.<List<Workspace>>empty());
    }
    private void onSearchComplete() throws Exception {
        // Runs when the query stream completes: it hides the keyboard and subscribes again so
        // later typing is still observed.
        ViewExtensionsKt.hideKeyboard(this);
        setupSearch();
    }
    private void onClearSearch(View v) {
        // Rebuilds the full tree first, then empties the query without submitting it.
        loadTree();
        searchView.setQuery("", false);
    }
    private void setupSearch() {

        // Texts are debounced by 300 ms, so typing "pum" and then "pump" 100 ms apart sends only
        // "pump". Empty texts are dropped. switchMap discards an older search's stream when a
        // newer text arrives. The subscriber ignores values and errors, because results reach the
        // screen through showNodes inside searchNodes.
        SearchViewObservables.observeQuery(this.searchView)
                .subscribeOn(Schedulers.single())
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(s -> isNonEmpty(s))
                .switchIfEmpty(observer -> onEmptySearch(observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .switchMap(s -> searchWorkspaces(s))
                .doOnComplete(() -> onSearchComplete())
                .doOnError(e -> onSearchError(e))
                .subscribe(w -> { }, e -> { });
    }

    private void showNodes(List<Workspace> workspaces) {
        // a hit hangs under its ancestors, so they join the hits
        List<Workspace> all = model.getApi().queryFalse().toList().blockingGet();
        // An index loop is used because the list grows while it runs: appended ancestors are
        // scanned too, so the whole chain is added. For hits [C] with C's parent B and B's parent
        // A, i=0 adds B and i=1 adds A. contains keeps each workspace once. Hits with no chain to
        // the root workspace do not appear.
        for (int i = 0; i < workspaces.size(); i++) {
            for (Workspace w : all) {
                if (w.getServerId() != null && w.getServerId().equals(workspaces.get(i).getParentId()) && !workspaces.contains(w)) workspaces.add(w);
            }
        }
        buildTree(workspaces);
    }

    private void onSearchError(Throwable e) {
        Logger.error(e, "onSearchError");
        // A snackbar appears only when the current tree shows no rows; otherwise the error is only
        // logged and the old tree stays.
        if (adapter.getItemCount() == 0) {
            SnackbarHelper.SnackbarFactory.showForActivity(this, getString(R.string.no_result_found), SnackbarHelper.SnackbarType.WARNING);
        }
    }

    private void buildTree(List<Workspace> workspaces) {

        // getCurrentWorkspace blocks until the session's selected context resolves to a stored
        // workspace.
        Workspace ws = model.getCurrentWorkspace();
        TreeNode<WorkspaceNodeContent> parent = new TreeNode<>(new WorkspaceNodeContent(ws, getString(R.string.count_subareas)));

        addChildren(parent, workspaces);

        List<TreeNode> nodes = new ArrayList<>();
        nodes.add(parent);
        // Every call makes a new root and a new adapter, so the previous adapter and its nodes are
        // discarded. The root is the only top-level node, and WorkspaceTreeAdapter renders every
        // level.
        adapter = new TreeAdapter(nodes, Collections.singletonList(new WorkspaceTreeAdapter()));

        adapter.setListener(createToggleListener());

        recyclerView.setAdapter(adapter);

    }

    private Single<List<Workspace>> searchNodes(String text) {
        // Hits go to showNodes and failures to onSearchError; the last observeOn runs both on the
        // main thread, where view work has to happen.
        return model.search(text)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(workspaces -> showNodes(workspaces))
                .doOnError(throwable -> onSearchError(throwable));
    }

    @Override
    protected void onCreate(final Bundle saved) {

        // Views are set up in onStart, not here.
        super.onCreate(saved);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view exists only once this menu is inflated, so the query pipeline starts
        // here rather than in onStart.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchActionMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchActionMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        ImageView closeButton;
        closeButton = searchView.findViewById(R.id.search_close_btn);
        // The close button is rewired to onClearSearch, which also restores the full tree.
        closeButton.setOnClickListener(v -> onClearSearch(v));
        setupSearch();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow finishes the activity; every item returns true, whether it was handled or
        // not.
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The layout, the list and the full tree are rebuilt on every start, so returning to the
        // activity replaces any search result on screen.
        DataBindingUtil.setContentView(this, R.layout.activity_workspace_tree);
        selectWorkspaceButton = (Button) ViewUtils.findActivityView(this, R.id.btn_select_workspace);
        selectWorkspaceButton.setOnClickListener(this::selectWorkspace);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // loadTree needs recyclerView and its layout manager set first, because buildTree attaches
        // the adapter to it.
        loadTree();


        Toolbar toolbar = (Toolbar) ViewUtils.findActivityView(this, R.id.toolbar);

        setSupportActionBar(toolbar);

        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void selectWorkspace(View v) {
        // Requires a prior node click, since selectedNode is set only there.
        Logger.info(((WorkspaceNodeContent) selectedNode.getContent()).getWorkspace().getName());
        Intent intent = new Intent();
        intent.putExtra("workspace.id", ((WorkspaceNodeContent) selectedNode.getContent()).getWorkspace().getServerId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
