package app.media.loader;

import upload.AnswerUploader;

import app.assessment.TaskRepository;

import eb.a_2;

import j9.d_2;

public final class PagedLoaderFactory implements d_2<PagedLoader> {
    private final a_2<AnswerUploader> moduleProvider;
    private final a_2<TaskRepository> repositoryProvider;

    public PagedLoaderFactory(a_2<AnswerUploader> provider,
        a_2<TaskRepository> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PagedLoader get() {
        // Each call fetches both dependencies from the stored providers and builds a new
        // PagedLoader, with no caching.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static PagedLoaderFactory create(a_2<AnswerUploader> provider,
        a_2<TaskRepository> repositoryProvider) {
        return new PagedLoaderFactory(provider, repositoryProvider);
    }

    /**
     * Builds a PagedLoader from ready dependencies. get() goes through here as well.
     */
    public static PagedLoader newInstance(AnswerUploader provider, TaskRepository sessionService) {
        return new PagedLoader(provider, sessionService);
    }
}
