/*
 * Hosts a Google Drive file picker for printing. It signs the user in with Google, makes sure the
 * Drive read-only and file scopes are granted, then builds a Drive service and hands it to the
 * fragments that browse and search. Three fragments are added once, all hidden, and
 * replaceActiveFragmentBy shows one at a time, records it in activeFragment and sets up the
 * toolbar to match. View-model LiveData events drive most transitions: the signed-in flag picks
 * the sign-in or browser screen, the search flag toggles search, and download results show a
 * converting dialog and then start printing. RxBus events open folders or restart sign-in.
 */
package co.solvaza.printer.features.driveprinter

import com.bumptech.glide.Glide
import unnamed.ImageBindingAdapter.loadImage
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.data.remote.response.BaseStatus
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivityDrivePrinterBinding
import co.solvaza.printer.databinding.LottieAnimDialogBinding
import co.solvaza.printer.extension.showInterAdThen
import co.solvaza.printer.extension.startPrint
import co.solvaza.printer.features.driveprinter.filebrowser.FileBrowserFragment
import co.solvaza.printer.features.driveprinter.filebrowser.FileSearchingFragment
import co.solvaza.printer.features.driveprinter.filebrowser.GoogleSigninFragment
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.DriveServiceHelperCoroutines
import co.solvaza.printer.utils.ToastType
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdVisibilityEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import co.solvaza.printer.base_lib.utils.Event
import unnamed.LegalUrls
import unnamed.OpenFolderEvent
import unnamed.RequestSignInEvent
import unnamed.ToastUtils
import unnamed.getLargeIconLink
import unnamed.hideKeyboard
import unnamed.logDebug
import unnamed.setDebouncedClickListener
import unnamed.setupBanner
import unnamed.setupBannerAutoRefresh
import unnamed.showKeyboard
import unnamed.showToast

class DrivePrinterActivity :
    BaseActivity<ActivityDrivePrinterBinding>(ActivityDrivePrinterBinding::class.java) {

    override val viewModel by viewModel<DrivePrinterViewModel>()
    private val billingClientManager: BillingClientManager by inject()
    private val adsManager: MultiAdsManager by inject()

    /**
     * This is the bundle key under which onSaveInstanceState stores the tag of the visible
     * fragment, so that onRestoreInstanceState can show it again.
     */
    private val _SAVE_STATE_TAG_FRAGMENT = "SAVE_STATE_TAG_FRAGMENT"
    private val RC_REQUEST_PERMISSION_AGAIN = 1000
    private val fragmentManager = supportFragmentManager
    /**
     * Each fragment is created once per activity instance. After that the shown transactions only
     * hide or show it and never replace it, so its state survives switching screens.
     */
    private val fileBrowserFragment by lazy { FileBrowserFragment() }
    private val fileSearchingFragment by lazy { FileSearchingFragment() }
    private val googleSigningFragment by lazy { GoogleSigninFragment() }
    /**
     * It starts as the browser so the first replaceActiveFragmentBy has something to hide. Reading
     * it here creates the browser fragment when the activity is constructed.
     */
    private var activeFragment: Fragment = fileBrowserFragment
    /**
     * This reference is kept so a new LOADING result can dismiss an older dialog, and so SUCCESS
     * or ERROR can close the current one.
     */
    private var convertingAnimationDialog: MaterialDialog? = null

    companion object {
        /**
         * If the context is null, nothing is started.
         */
        fun start(context: Context?) {
            context?.apply {
                val intent = Intent(this, DrivePrinterActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sign-in starts on every creation. Its result arrives in resultGoogleSignIn, which
        // decides between the sign-in screen and the Drive browser.
        requestSignIn()
    }

    override fun onDestroy() {
        super.onDestroy()
        adsManager.popAdsContainer()
    }

    override fun onBackPressed() {
        // The active fragment handles back first. A null result (not a BaseFragment) and false
        // both fall through. From search, back returns to the browser instead of closing the
        // activity.
        val result = (activeFragment as? BaseFragment<*>)?.onBackPress()
        if (result != true) {
            if (activeFragment is FileSearchingFragment) replaceActiveFragmentBy(fileBrowserFragment)
            else super.onBackPressed()
        }
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // The requested animations are ignored, and every transition uses the slide-up and
        // slide-down pair.
        super.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Paths held by the view model are made absolute under the app's files directory. The
        // startsWith check keeps the prefix from stacking on recreation: with a files dir of
        // /data/files, "doc.pdf" becomes "/data/files/doc.pdf", and a later pass leaves it
        // unchanged.
        val filesDir = "${App.getInstance().filesDir.absolutePath}/"
        if (viewModel.outExportPDF?.startsWith(filesDir) != true) {
            viewModel.outExportPDF =
                "$filesDir${viewModel.outExportPDF}"
        }
        if (viewModel.outDownloadedFile?.startsWith(filesDir) != true) {
            viewModel.outDownloadedFile =
                "$filesDir${viewModel.outDownloadedFile}"
        }
        // Fragments must be added before the first replace, because replaceActiveFragmentBy only
        // hides and shows them.
        initFragment()
        replaceActiveFragmentBy(fileBrowserFragment)
        observeResponse()

        viewbinding.viewIconLeft.setDebouncedClickListener {
            // An interstitial ad may be shown first, and the back navigation runs in the callback.
            showInterAdThen(
                adsManager,
                InterAdsEvent.BACK,
                false,
            ) {
                onBackPressed()
            }
        }

        viewbinding.etSearch.apply {
            addTextChangedListener(ClearButtonTextWatcher(binding = viewbinding))
            // Searching runs only from the editor action, not on each text change. Returning true
            // consumes the action.
            setOnEditorActionListener { view, _, _ ->
                view.hideKeyboard()
                view.clearFocus()
                if (activeFragment is FileSearchingFragment) {
                    fileSearchingFragment.searchFileByName(
                        viewbinding.etSearch.text.toString()
                    )
                }
                true
            }
        }

        viewbinding.ivClear.setDebouncedClickListener {
            viewbinding.etSearch.apply {
                // Emptying the text also makes ClearButtonTextWatcher hide this clear button.
                setText("")
                showKeyboard()
                requestFocus()
            }
        }

        viewbinding.viewAvatarGoogle.setDebouncedClickListener {
            // The sign-out dialog opens only when an account event exists. Confirming signs out,
            // and the resultSignOut observer then switches to the sign-in screen.
            viewModel.googleAccount.value?.peekContent()?.let {
                SignOutGoogleAccountDialog(it) {
                    viewModel.signOut(isUpdateLoadingFlag = true)
                }.show(fragmentManager, SignOutGoogleAccountDialog.TAG)
            }
        }

        viewbinding.adView.setupBannerAutoRefresh(
            this, adsManager, billingClientManager, ScreenType.DRIVE_PRINTER
        )
        handleLocalEvent()

        // Subscriptions for this screen are collected in a CompositeDisposable keyed by viewUUID
        // in RxBus.tracking. handleLocalEvent, called just above, has already created it, so this
        // check finds the existing one.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(AdVisibilityEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> viewbinding.adView.isVisible = event.isShow }
        )
    }

    private fun handleBeforeReplaceFragmentBy(byFragment: Fragment) {
        // Search results are cleared each time the search screen is about to be shown, so it opens
        // empty.
        if (byFragment is FileSearchingFragment) fileSearchingFragment.clearData()
    }

    private fun handleLocalEvent() {
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(OpenFolderEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Opening a folder navigates the browser into it and shows the browser. It
                    // also ends search mode, so the isSearchMode observer restores the avatar and
                    // shows the browser a second time.
                    fileBrowserFragment.apply {
                        goToNextFolder(it.file)
                        replaceActiveFragmentBy(this)
                        this@DrivePrinterActivity.viewModel.isSearchMode.value = Event(false)
                    }
                }
        )

        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(RequestSignInEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // When a previous account exists, only Drive-scope authorization is requested,
                    // and the account is republished on success. Without one, the full sign-in
                    // flow starts. If authorization needs a consent screen, this callback is
                    // skipped and resultAuthorization continues through checkLastSignIn instead.
                    GoogleSignIn.getLastSignedInAccount(this)?.apply {
                        requestAuthorization(this) {
                            viewModel.googleSignInClient = GoogleSignIn.getClient(
                                this@DrivePrinterActivity,
                                viewModel.signInOptions
                            )
                            viewModel.googleAccount.value = Event(this@apply)
                            viewModel.isHaveSignedBefore.value = Event(true)
                        }
                    } ?: run { requestSignIn() }
                }
        )
    }

    private fun initFragment() {
        // Fragments the manager already holds, such as ones restored after recreation, are hidden
        // before the three are added again.
        fragmentManager.fragments.forEach { frm ->
            fragmentManager.beginTransaction().hide(frm).commit()
        }

        // All three are added hidden, so only replaceActiveFragmentBy decides which one is
        // visible.
        fragmentManager.beginTransaction()
            .add(R.id.content, fileSearchingFragment, FileBrowserFragment.TAG)
            .hide(fileSearchingFragment).commit()
        fragmentManager.beginTransaction()
            .add(R.id.content, googleSigningFragment, GoogleSigninFragment.getTag())
            .hide(googleSigningFragment).commit()
        fragmentManager.beginTransaction()
            .add(R.id.content, fileBrowserFragment, FileBrowserFragment.TAG)
            .hide(fileBrowserFragment).commit()
    }

    private fun observeResponse() {
        viewModel.resultDowloadedSupported.observe(this) { event ->
            val response = event.getContentIfNotHandled()
            // The converting dialog stays up until SUCCESS or ERROR. On success, printing starts
            // with the downloaded uri and a flag telling whether its mime type is in
            // LegalUrls.accepted.
            when (response?.status) {
                BaseStatus.LOADING -> showConvertingAnimDialog(this)
                BaseStatus.SUCCESS -> {
                    response.data?.apply {
                        startPrint(uri, LegalUrls.accepted.contains(mimeType))
                    }
                    convertingAnimationDialog?.dismiss()
                }
                BaseStatus.ERROR -> {
                    convertingAnimationDialog?.dismiss()
                    showToast(this, R.string.something_wrong, ToastType.ERROR, 1)
                }
                else -> {}
            }
        }

        viewModel.loadingFlag.observe(this) { event ->
            event.getContentIfNotHandled()?.apply {
                when (this) {
                    // The counter tracks overlapping loads. Two INCREASE events take it from 0 to
                    // 2, and loading stays shown until two DECREASE events bring it back to 0. A
                    // null counter is set to 0 by either branch.
                    BaseViewModel.Loading.INCREASE -> viewModel.loadingCounter.value =
                        viewModel.loadingCounter.value?.plus(1) ?: 0
                    BaseViewModel.Loading.DECREASE -> viewModel.loadingCounter.value =
                        viewModel.loadingCounter.value?.minus(1) ?: 0
                    else -> {}
                }
            }
        }

        viewModel.googleAccount.observe(this) { event ->
            event.getContentIfNotHandled()?.apply {
                // Each new account event rebuilds the Drive client. It loads the avatar, binds an
                // OAuth2 credential with the read-only and file scopes to the account, and creates
                // one helper shared by the search fragment, the browser and the view model.
                Glide.with(viewbinding.root).load(this.photoUrl).circleCrop().into(viewbinding.ivAvatarGoogle)

                val credential = GoogleAccountCredential.usingOAuth2(
                    this@DrivePrinterActivity,
                    listOf(DriveScopes.DRIVE_READONLY, DriveScopes.DRIVE_FILE)
                )
                credential.selectedAccount = account

                val googleDriveService = Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    GsonFactory(),
                    credential
                ).setApplicationName(getString(R.string.app_name)).build()
                val driveServiceHelper = DriveServiceHelperCoroutines(googleDriveService)
                fileSearchingFragment.setDriveServiceHelper(driveServiceHelper)
                // Loading the root folder here fills the browser as soon as an account is
                // published.
                fileBrowserFragment.loadRootFolder(driveServiceHelper)
                viewModel.driveServiceHelper = driveServiceHelper
            }
        }

        viewModel.isHaveSignedBefore.observe(this) { event ->
            event.getContentIfNotHandled()?.also {
                // false shows the sign-in screen, and true shows the browser.
                if (!it) replaceActiveFragmentBy(googleSigningFragment)
                else replaceActiveFragmentBy(fileBrowserFragment)
            }
        }

        viewModel.resultSignOut.observe(this) { event ->
            when (event.getContentIfNotHandled()?.status) {
                BaseStatus.SUCCESS -> viewModel.isHaveSignedBefore.value = Event(false)
                BaseStatus.ERROR -> {
                    viewModel.isHaveSignedBefore.value = Event(false)
                    showToast(this, R.string.something_wrong, ToastType.ERROR, 1)
                }
                else -> {}
            }
        }

        viewModel.isSearchMode.observe(this) { event ->
            event.getContentIfNotHandled()?.apply {
                // The avatar button is hidden while search mode is on.
                viewbinding.viewAvatarGoogle.isVisible = !this
                if (this) {
                    replaceActiveFragmentBy(fileSearchingFragment)
                } else {
                    replaceActiveFragmentBy(fileBrowserFragment)
                }
            }
        }

        viewModel.showDsForLockPremium.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                DirectStoreUtils.start(this, false, false, "premium_print_file_drive")
            }
        }

        viewModel.loadingCounter.observe(this) {
            // Any positive count shows the loading overlay, and 0 or below hides it.
            if (it > 0) showLoading() else hideLoading()
        }
    }

    private fun replaceActiveFragmentBy(byFragment: Fragment) {
        // This runs before the transaction, so search data is cleared before the search fragment
        // becomes visible.
        handleBeforeReplaceFragmentBy(byFragment)

        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .hide(activeFragment)
            .show(byFragment)
            .commitAllowingStateLoss()
        // activeFragment must be updated before setupTitleAndIcons, which reads it to pick the
        // toolbar layout.
        activeFragment = byFragment
        setupTitleAndIcons()
    }

    private fun requestAuthorization(account: GoogleSignInAccount?, onResult: () -> Unit) {
        account?.apply {
            // When the account or its Android account is null, nothing happens and onResult is
            // never called.
            if (this.account != null) {
                val requestedScopes = listOf(
                    Scope(DriveScopes.DRIVE_READONLY), Scope(DriveScopes.DRIVE_FILE)
                )

                val authorizationRequest = AuthorizationRequest.builder()
                    .setRequestedScopes(requestedScopes)
                    .setAccount(this.account!!).build()

                Identity.getAuthorizationClient(this@DrivePrinterActivity)
                    .authorize(authorizationRequest)
                    .addOnSuccessListener { authorizationResult: AuthorizationResult ->
                        if (authorizationResult.hasResolution()) {
                            val pendingIntent = authorizationResult.pendingIntent
                            if (pendingIntent != null) {
                                try {
                                    resultAuthorization.launch(
                                        IntentSenderRequest.Builder(
                                            pendingIntent.intentSender
                                        ).build()
                                    )
                                } catch (e: IntentSender.SendIntentException) {
                                    ToastUtils.showError("Couldn't start Authorization UI: " + e.localizedMessage)
                                }
                            }
                        } else {
                            // The scopes are already granted, so the caller continues at once.
                            onResult()
                        }
                    }
            }
        }
    }

    private fun checkLastSignIn() {
        // This publishes the client, the account and a true signed-in flag, or marks the user as
        // signed out when no account is stored.
        val onAfterCheck: () -> Unit = {
            GoogleSignIn.getLastSignedInAccount(this@DrivePrinterActivity)?.apply {
                viewModel.googleSignInClient = GoogleSignIn.getClient(
                    this@DrivePrinterActivity,
                    viewModel.signInOptions
                )
                viewModel.googleAccount.value = Event(this)
                viewModel.isHaveSignedBefore.value = Event(true)
            } ?: run { viewModel.isHaveSignedBefore.value = Event(false) }
        }

        // Authorization is requested only when an account exists but lacks either Drive scope.
        // Otherwise the result is published directly.
        if (GoogleSignIn.getLastSignedInAccount(this@DrivePrinterActivity) != null &&
            !GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(this@DrivePrinterActivity),
                Scope(DriveScopes.DRIVE_FILE), Scope(DriveScopes.DRIVE_READONLY)
            )
        ) {
            requestAuthorization(GoogleSignIn.getLastSignedInAccount(this), onAfterCheck)
        } else {
            onAfterCheck()
        }
    }

    /**
     * Both launchers are registered as property initializers, because registration has to happen
     * before the activity is started.
     */
    private val resultGoogleSignIn = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_CANCELED) {
            viewModel.isHaveSignedBefore.value = Event(false)
        } else {
            checkLastSignIn()
        }
    }

    private val resultAuthorization = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        try {
            // Only a granted consent continues, and any other result leaves the current screen as
            // it is.
            if (result.resultCode == RESULT_OK) {
                checkLastSignIn()
            }
        } catch (e: Exception) {
            ToastUtils.showDebug("Exception resultAuthorization = ${e.message}")
        }
    }

    private fun requestSignIn() {
        // The client is rebuilt from signInOptions on every request and kept in the view model.
        // checkLastSignIn and the RxBus handler also replace it.
        viewModel.googleSignInClient =
            GoogleSignIn.getClient(this@DrivePrinterActivity, viewModel.signInOptions)
        val intent = viewModel.googleSignInClient?.signInIntent
        intent?.apply {
            resultGoogleSignIn.launch(this)
        }
    }

    private fun setupTitleAndIcons() {
        // The browser shows the header and icon. Search hides them and opens an empty, focused
        // field with the keyboard. Sign-in hides the whole toolbar.
        when (activeFragment) {
            is FileBrowserFragment -> {
                viewbinding.apply {
                    toolbar.isVisible = true
                    tvHeader.isVisible = true
                    ivIcon.isVisible = true

                    etSearch.isVisible = false
                    ivClear.isVisible = false
                }
            }
            is FileSearchingFragment -> {
                viewbinding.apply {
                    toolbar.isVisible = true
                    tvHeader.isVisible = false
                    ivIcon.isVisible = false

                    // Clearing the field here means every entry into search starts with no query.
                    etSearch.setText("")
                    etSearch.requestFocus()
                    etSearch.showKeyboard()
                    etSearch.isVisible = true
                }
            }
            is GoogleSigninFragment -> viewbinding.toolbar.isVisible = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Any other fragment type is saved as the browser.
        val saveStateTag = when (activeFragment) {
            is FileBrowserFragment -> FileBrowserFragment.TAG
            is FileSearchingFragment -> FileSearchingFragment.getTag()
            is GoogleSigninFragment -> GoogleSigninFragment.getTag()
            else -> FileBrowserFragment.TAG
        }

        outState.putString(_SAVE_STATE_TAG_FRAGMENT, saveStateTag)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing or unknown tag falls back to the browser.
        when (savedInstanceState.getString(_SAVE_STATE_TAG_FRAGMENT)) {
            FileBrowserFragment.TAG -> replaceActiveFragmentBy(fileBrowserFragment)
            FileSearchingFragment.getTag() -> replaceActiveFragmentBy(fileSearchingFragment)
            GoogleSigninFragment.getTag() -> replaceActiveFragmentBy(googleSigningFragment)
            else -> replaceActiveFragmentBy(fileBrowserFragment)
        }
    }

    private fun showConvertingAnimDialog(activity: Activity) {
        // A dialog that is still showing is dismissed first, so only one is on screen and the
        // field points at the visible one.
        convertingAnimationDialog?.apply {
            if (isShowing()) {
                dismiss()
            }
        }
        // A fresh layout and banner are built for each dialog.
        var binding = LottieAnimDialogBinding.inflate(layoutInflater)
        binding.adView.setupBanner(
            this, adsManager, billingClientManager, ScreenType.DRIVE_PRINTER
        )
        convertingAnimationDialog = MaterialDialog.Builder(this)
            .customView(binding.root, false)
            .build()
        convertingAnimationDialog?.apply {
            // The dialog is full width and cannot be cancelled, so it closes only from the SUCCESS
            // or ERROR branch or when the next LOADING result replaces it.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setCancelable(false)
            show()
        }
    }

    fun updateTitleToolbar(file: File) {
        // The header shows the given file's name, and the icon is loaded from the file's
        // large-icon link.
        viewbinding.apply {
            tvHeader.text = file.name
            ivIcon.loadImage(file.getLargeIconLink().toUri())
        }
    }
}
