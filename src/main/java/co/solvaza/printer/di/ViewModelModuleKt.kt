/*
 * Registers each screen's ViewModel with Koin so Android components can obtain it through Koin's
 * viewModel delegates. Each viewModel block is a factory that runs when a ViewModelStoreOwner
 * first asks for that type. The instance is then kept in that owner's ViewModelStore and reused
 * across configuration changes. Each get() resolves one constructor argument by its inferred type
 * from definitions elsewhere in the Koin graph, so this module works only when those modules are
 * loaded with it.
 */
package co.solvaza.printer.di

import co.solvaza.printer.base_lib.utils.network.NoNetworkViewModel
import co.solvaza.printer.features.addplugin.AddPluginViewModel
import co.solvaza.printer.features.addprinter.AddPrinterViewModel
import co.solvaza.printer.features.camscan.CameraViewModel
import co.solvaza.printer.features.camscan.camslide.CamSlideViewModel
import co.solvaza.printer.features.camscan.edit.EditPhotoViewModel
import co.solvaza.printer.features.camscan.photoshow.PhotoShowViewModel
import co.solvaza.printer.features.camscan.scan.CamScanViewModel
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53ViewModel
import co.solvaza.printer.features.directstoreonboarding.v1.DSOnBoardingViewModelV1
import co.solvaza.printer.features.directstoreonboarding.v3.DSOnBoardingV3ViewModel
import co.solvaza.printer.features.driveprinter.DrivePrinterViewModel
import co.solvaza.printer.features.driveprinter.filebrowser.FileBrowserViewModel
import co.solvaza.printer.features.driveprinter.filebrowser.GoogleSigninViewModel
import co.solvaza.printer.features.driveprinter.filesearching.FileSearchingViewModel
import co.solvaza.printer.features.emailprinter.EmailPrinterViewModel
import co.solvaza.printer.features.errorprinter.ErrorPrinterViewModel
import co.solvaza.printer.features.guide.GuideViewModel
import co.solvaza.printer.features.guide.HelpCenterViewModel
import co.solvaza.printer.features.guidedetail.GuideDetailViewModel
import co.solvaza.printer.features.guidedetail.HelpCenterDetailViewModel
import co.solvaza.printer.features.home.HomeViewModel
import co.solvaza.printer.features.main.MainViewModel
import co.solvaza.printer.features.onboarding.OnboardingViewModel
import co.solvaza.printer.features.printable.PrintableViewModel
import co.solvaza.printer.features.printpreview.PrintPreviewViewModel
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import co.solvaza.printer.features.searchprinter.SearchPrinterViewModel
import co.solvaza.printer.features.setting.SettingViewModel
import co.solvaza.printer.features.splash.SplashViewModel
import co.solvaza.printer.features.store.StoreViewModel
import co.solvaza.printer.features.subprintable.SubPrintableViewModel
import co.solvaza.printer.features.template.TemplateViewModel
import co.solvaza.printer.features.webpageprinter.WebpagePrinterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be passed to startKoin's module list. If it is left out, none of these types
 * can be resolved and injection throws on the first request.
 */
val viewModelModule = module {
    viewModel {
        // The four get() calls fill four constructor parameters, and Koin infers each requested
        // type from the parameter in that position. Changing the constructor's arity means
        // changing the number of get() calls here and defining any newly required type.
        MainViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // Blocks without get() take no dependencies, but they still need this registration to be
    // created through Koin with the ViewModel lifecycle.
    viewModel { NoNetworkViewModel() }
    viewModel { SplashViewModel() }
    viewModel { SettingViewModel() }
    viewModel { ScanPrinterViewModel(get(), get()) }
    viewModel { ErrorPrinterViewModel() }
    viewModel { AddPrinterViewModel() }
    viewModel { SearchPrinterViewModel() }
    viewModel { HomeViewModel(get(), get(), get(), get()) }
    viewModel { AddPluginViewModel(get(), get()) }
    viewModel { CamScanViewModel(get()) }
    viewModel { EditPhotoViewModel() }
    viewModel { PhotoShowViewModel(get(), get(), get()) }
    viewModel { CamSlideViewModel(get(), get(), get(), get()) }
    viewModel { CameraViewModel() }
    viewModel { PrintableViewModel(get(), get()) }
    // Six dependencies are resolved each time this factory runs. If any of them has no definition,
    // Koin fails when the screen requests this ViewModel, not at startup.
    viewModel { SubPrintableViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { HelpCenterViewModel() }
    viewModel { GuideViewModel() }
    viewModel { HelpCenterDetailViewModel() }
    viewModel { GuideDetailViewModel() }
    viewModel { TemplateViewModel(get(), get(), get(), get()) }
    viewModel { PrintPreviewViewModel(get(), get(), get(), get(), get()) }
    viewModel { OnboardingViewModel() }
    viewModel { DSOnBoardingViewModelV1() }
    //drive
    viewModel { DrivePrinterViewModel(get(), get(), get()) }
    viewModel { FileBrowserViewModel(get()) }
    viewModel { FileSearchingViewModel(get()) }
    viewModel { GoogleSigninViewModel() }

    // store
    viewModel { StoreViewModel() }
    viewModel { WebpagePrinterViewModel(get()) }
    viewModel { EmailPrinterViewModel(get()) }

    // onboarding
    viewModel { DSOnBoardingV3ViewModel() }

    // ds - at launch - v5.3
    viewModel { DsAtLaunchV53ViewModel() }
}
