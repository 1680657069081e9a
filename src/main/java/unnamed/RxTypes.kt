package unnamed

/** RxJava 3's disposables, under the names the library's base classes import. */
typealias CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable
typealias Disposable = io.reactivex.rxjava3.disposables.Disposable
