/*
 * Dagger factory for PagedLoader. create wraps the uploader and task-repository providers; get
 * pulls one of each and builds a loader through newInstance; newInstance constructs one directly
 * from ready arguments.
 */
package app.media.loader;

import upload.AnswerUploader;

import app.assessment.TaskRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PagedLoaderFactory implements Factory<PagedLoader> {
    private final Provider<AnswerUploader> moduleProvider;
    private final Provider<TaskRepository> repositoryProvider;

    public PagedLoaderFactory(Provider<AnswerUploader> provider,
        Provider<TaskRepository> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PagedLoader get() {
        // Each call constructs a new PagedLoader. The uploader provider is queried before the
        // repository provider because Java evaluates arguments left to right.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static PagedLoaderFactory create(Provider<AnswerUploader> provider,
        Provider<TaskRepository> repositoryProvider) {
        return new PagedLoaderFactory(provider, repositoryProvider);
    }

    public static PagedLoader newInstance(AnswerUploader provider, TaskRepository sessionService) {
        return new PagedLoader(provider, sessionService);
    }
}
