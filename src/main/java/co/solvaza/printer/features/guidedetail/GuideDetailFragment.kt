/*
 * Shows a printer setup guide for a chosen GuideType and sends the user to the Play Store page of
 * the matching print-service plugin. updateGuide sets tab visibility and a plain-text guide,
 * stores the type in selectedGuide and then calls handleButton, which for GuideType.HP and
 * GuideType.EPSON replaces that text with the variant of the selected tab. The setup button logs
 * an event, goes through showInterstitialThenRun and then launchGooglePlay, which picks a URL from
 * pluginPlaystoreUrls by position, records the package name and starts the store for a result.
 * onActivityResult then asks the PackageManager whether that package exists and logs success or
 * fail. Guide texts are Japanese when the default locale's language is ja and English otherwise.
 */
package co.solvaza.printer.features.guidedetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.GuideType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.databinding.FragmentGuideDetailBinding
import org.koin.android.ext.android.inject
import unnamed.ToastUtils
import unnamed.setDebouncedClickListener
import unnamed.showInterstitialThenRun
import java.util.Locale

/**
 * Every UI update goes through viewbinding with safe calls, so when the binding is null the guide
 * text and tab changes are skipped instead of failing.
 */
class GuideDetailFragment :
    BaseFragment<FragmentGuideDetailBinding>(FragmentGuideDetailBinding::class.java) {
    companion object {
        /**
         * Request code given to both startActivityForResult calls in launchGooglePlay(String);
         * onActivityResult runs its install check only for results carrying this value.
         */
        const val GG_PLAY_REQUEST_CODE = 6969
    }

    /**
     * Resolved lazily through Koin's inject on first use; this fragment only calls its two logging
     * methods.
     */
    override val viewModel: GuideDetailViewModel by inject()
    /**
     * Guide currently shown. It starts as GuideType.HP so the first handleButton(true) from
     * setupView has a value before updateGuide runs, and only updateGuide changes it;
     * handleButton, both launchGooglePlay overloads and the setup button's tracing name all read
     * it.
     */
    private var selectedGuide = GuideType.HP

    /**
     * Package id of the last plugin sent to the store, written by launchGooglePlay(String) just
     * before the store starts and read by onActivityResult to test whether that package is
     * installed.
     */
    private var selectedPluginPackageName: String = ""

    /**
     * Also injected lazily; it is only handed to showInterstitialThenRun when the setup button is
     * tapped.
     */
    private val adsManager: MultiAdsManager by inject()

    /**
     * Styles the chosen tab as selected and the other as unselected, then fills tvGuideContent: HP
     * and Epson get their with/without texts; on the touch tab every other brand keeps the guide
     * that updateGuide set (the tabs show for HP and Epson only).
     */
    private fun handleButton(isTouchScreen: Boolean) {
        // Only the language code is compared, so a locale with language ja and any region gets the
        // Japanese texts, and every other language gets English.
        val language = Locale.getDefault().language
        // Tab labels depend on the brand: GuideType.HP uses the touch-screen strings and every
        // other type uses the LCD strings, so EPSON shows with_lcd and without_lcd.
        val textBling =
            if (selectedGuide == GuideType.HP) R.string.with_touch else R.string.with_lcd
        val textWithoutBling =
            if (selectedGuide == GuideType.HP) R.string.without_touch else R.string.without_lcd
        // With a null binding nothing happens at all, so calling this before the view exists or
        // after it is gone is a no-op.
        viewbinding?.let {
            it.tvWithTouch.text = context?.getString(textBling)
            it.tvWithoutTouch.text = context?.getString(textWithoutBling)
            // The two branches mirror each other with the tabs swapped: the chosen tab gets the
            // selected background and colorIndicator text, the other gets the unselected
            // background and color_6B6B6B.
            if (isTouchScreen) {
                it.tvWithTouch.setBackgroundResource(R.drawable.bg_guild_detail_selected_tab)
                it.tvWithTouch.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIndicator
                    )
                )

                it.tvWithoutTouch.setBackgroundResource(R.drawable.bg_guild_detail_unselected_tab)
                it.tvWithoutTouch.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_6B6B6B
                    )
                )
                // The Japanese strings put all steps in one paragraph split by br tags, while the
                // English ones use one paragraph per step.
                val isJapanese = language == "ja"
                // HP gets its touch screen guide, Epson its guide for printers with a screen
                val withTouchGuide = when (selectedGuide) {
                    // These HP strings are the same as updateGuide's HP texts in both languages,
                    // so selecting this tab shows that guide again, now kept as a Spanned.
                    GuideType.HP -> {
                        if (isJapanese) {
                            "<p>タッチスクリーン付きの HP <br />\n" +
                                "セットアップは簡単です。始めましょう！<br />\n" +
                                "1.プリンターを Wi-Fi ルーターの近くに置きます。<br />\n" +
                                "2.メイントレイに用紙がセットされていることを確認してから、プリンターの電源を入れます。<br />\n" +
                                "3.Wi-Fi アイコンをタッチして Wi-Fi ステータスを表示し、[設定]ボタンをタッチして Wi-Fi をオンにします。<br />\n" +
                                "4.Play ストアから HPSmart アプリをインストールし、ガイド付きインストールに従ってセットアップを続行します。5.このモバイルデバイスの Wi-Fi 設定に移動し、Wi-Fi ネットワークリストから [HP-Setup -...]を選択します。<br />\n" +
                                "6.HP Smart アプリを再度開いて、プリンターのステータスを確認します。<br />\n" +
                                "7.接続する Wi-Fi ネットワークパスワードを入力します。プリンターが Wi-Fi ネットワークに接続するまでに最大数分かかる場合があります。*注：プリンターの青いライトが点滅している場合、プリンターは接続されていません。青いライトが点灯している場合は、プリンターはネットワーク上にあります。<br />\n" +
                                "8.左にスワイプして、PrintService アプリをインストールします。</p>"
                        } else {
                            "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                                "<p>1. Place the printer near the Wi-Fi router.</p>\n" +
                                "<p>2. Make sure paper is loaded in the main tray, and then turn on the printer.</p>\n" +
                                "<p>3. Touch the Wi-Fi icon to display the Wi-Fi status and then touch Settings button to turn on Wi-Fi.</p>\n" +
                                "<p>4. Install the HP Smart app from Play Store and follow the guided installation to continue setup.</p>\n" +
                                "<p>5. Go to your Wi-Fi settings on this mobile device and select \"HP-Setup-...\" from the Wi-Fi network list.</p>\n" +
                                "<p>6. Reopen HP Smart app to check the printer status.</p>\n" +
                                "<p>7. Enter the Wi-Fi network password to connect. It can take up to a few minutes for the printer to connect to a Wi-Fi network.</p>\n" +
                                "<p>*Note: If the blue light on your printer is blinking, your printer is not connected. If the blue light is solid, your printer is on the network.</p>\n" +
                                "<p>8. Swipe left to install the Print Service app.</p>"
                        }
                    }

                    // The EPSON strings here also match updateGuide's EPSON texts character for
                    // character, so for EPSON the words stay the same and only the rendering path
                    // changes.
                    GuideType.EPSON -> {
                        if (isJapanese) {
                            "<p>液晶画面付きエプソン<br />\n" +
                                "セットアップは簡単です。始めましょう！<br />\n" +
                                "1.プリンターを Wi-Fi ルーターの近くに置きます。プリンタの電源を入れます。<br />\n" +
                                "2.プリンターで、[設定]> [ネットワーク設定]> [Wi-Fi セットアップ]に移動し、[Wi-FiDirect 設定]のメニューを選択します。<br />\n" +
                                "※注意：メニュー名はお使いのプリンターによって異なる場合があります。<br />\n" +
                                "3.プリンターの画面の指示に従ってセットアップします。<br />\n" +
                                "4.スマートフォンで、[設定]メニューから [Wi-Fi 設定]画面を開きます。<br />\n" +
                                "5.プリンターの画面に表示されている SSID を選択し、パスワードを入力します。<br />\n" +
                                "6.プロセスが終了するまで待ちます。左にスワイプして、PrintService アプリをインストールします。</p>"
                        } else {
                            "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                                "<p>1. Place the printer near the Wi-Fi router. Turn your printer on.</p>\n" +
                                "<p>2. On your printer, go to Settings &gt; Network Settings &gt; Wi-Fi Setup and select the menu of Wi-Fi Direct setting.</p>\n" +
                                "<p>*Note: The menu name may vary depending on your printer.</p>\n" +
                                "<p>3. Follow the instructions on the printer&rsquo;s screen and set up.</p>\n" +
                                "<p>4. On your phone, open the Wi-Fi settings screen from Settings menu.</p>\n" +
                                "<p>5. Select the SSID shown on the printer&rsquo;s screen and enter the password.</p>\n" +
                                "<p>6. Wait until the process ends. Swipe left to install the Print Service app.</p>"
                        }
                    }
                    // The other brands keep their own guide, which updateGuide has just set.
                    else -> return@let
                }
                // Reached only for GuideType.HP and GuideType.EPSON, after the tab styling above
                // has been applied; the inner it is the TextView and shadows the binding from the
                // outer let.
                viewbinding?.tvGuideContent?.let {
                    // The Spanned is set directly, so bold runs and decoded entities such as
                    // &rsquo; survive here, unlike on the plain-string path in updateGuide.
                    it.text = HtmlCompat.fromHtml(
                        withTouchGuide,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            } else {
                it.tvWithoutTouch.setBackgroundResource(R.drawable.bg_guild_detail_selected_tab)
                it.tvWithoutTouch.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIndicator
                    )
                )

                // The unselected styling must be reapplied here because a previous touch-tab click
                // left this tab marked as selected.
                it.tvWithTouch.setBackgroundResource(R.drawable.bg_guild_detail_unselected_tab)
                it.tvWithTouch.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_6B6B6B
                    )
                )
                // Unlike the touch branch, this when has no early exit, so this branch always
                // rewrites tvGuideContent whatever selectedGuide holds.
                val isJapanese = language == "ja"
                // HP gets its guide without touch screen, every other brand the Epson guide for printers without a screen
                val withoutTouchGuide = when (selectedGuide) {
                    // The no-touch HP guide differs from the touch one at step 3, which uses the
                    // wireless button instead of the touch-screen Wi-Fi icon.
                    GuideType.HP -> {
                        if (isJapanese) {
                            "<p>タッチスクリーンなしの HP <br />\n" +
                                "セットアップは簡単です。始めましょう！<br />\n" +
                                "1.プリンターを Wi-Fi ルーターの近くに置きます。<br />\n" +
                                "2.メイントレイに用紙がセットされていることを確認してから、プリンターの電源を入れます。<br />\n" +
                                "3.ワイヤレスボタンを 5 秒以上、またはライトが点滅し始めるまで押し続けます。プリンターがスリープ状態の場合は、ボタンを 2 回押す必要がある場合があります。<br />\n" +
                                "4.Play ストアから HPSmart アプリをインストールし、ガイド付きインストールに従ってセットアップを続行します。<br />\n" +
                                "5.このモバイルデバイスの Wi-Fi 設定に移動し、Wi-Fi ネットワークリストから [HP-Setup -...]を選択します。<br />\n" +
                                "6.HP Smart アプリを再度開いて、プリンターのステータスを確認します。<br />\n" +
                                "7.接続する Wi-Fi ネットワークパスワードを入力します。プリンターが Wi-Fi ネットワークに接続するまでに最大で数分かかる場合があります。<br />\n" +
                                "*注：プリンターの青いライトが点滅している場合、プリンターは接続されていません。青いライトが点灯している場合は、プリンターはネットワーク上にあります。<br />\n" +
                                "8.左にスワイプして、PrintService アプリをインストールします。</p>"
                        } else {
                            "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                                "<p>1. Place the printer near the Wi-Fi router.</p>\n" +
                                "<p>2. Make sure paper is loaded in the main tray, and then turn on the printer.</p>\n" +
                                "<p>3. Press and hold the Wireless button for at least 5 seconds or until the light starts blinking. You might need to press the button twice if the printer is asleep.</p>\n" +
                                "<p>4. Install the HP Smart app from Play Store and follow the guided installation to continue setup.</p>\n" +
                                "<p>5. Go to your Wi-Fi settings on this mobile device and select \"HP-Setup-...\" from the Wi-Fi network list.</p>\n" +
                                "<p>6. Reopen HP Smart app to check the printer status.</p>\n" +
                                "<p>7. Enter the Wi-Fi network password to connect. It can take up to a few minutes for the printer to connect to a Wi-Fi network.</p>\n" +
                                "<p>*Note: If the blue light on your printer is blinking, your printer is not connected. If the blue light is solid, your printer is on the network.</p>\n" +
                                "<p>8. Swipe left to install the Print Service app.</p>"
                        }
                    }

                    else -> {
                        // This arm serves GuideType.EPSON and every other non-HP type, so its text
                        // does not depend on which brand reached it.
                        if (isJapanese) {
                            "<p>LCD 画面のないエプソン<br />\n" +
                                "セットアップは簡単です。始めましょう！<br />\n" +
                                "1.プリンターを Wi-Fi ルーターの近くに置きます。プリンターの電源を入れます。2.2 つのライトが交互に点滅するまで、[Wi-Fi] ボタンと [ネットワークステータス] ボタンを同時に押します。<br />\n" +
                                "3.セットアップが完了するまで待ちます。プリンターが Wi-FiDirect 接続の準備ができると、ライトが点滅します。<br />\n" +
                                "4.用紙をセットします。<br />\n" +
                                "5.プリンターのコントロールパネルの [ネットワークステータス] ボタンを 7 秒以上押し続けます。ネットワークステータスシートが印刷されます。<br />\n" +
                                "6.ネットワークステータスシートに印刷されている SSID とパスワードを確認してください。<br />\n" +
                                "7.お使いの携帯電話の Wi-Fi 設定画面で、ネットワークステータスシートに印刷されている SSID を選択し、パスワードを入力します。<br />\n" +
                                "8.プロセスが終了するまで待ちます。左にスワイプして、PrintService アプリをインストールします。</p>"
                        } else {
                            "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                                "<p>1. Place the printer near the Wi-Fi router. Turn your printer on.</p>\n" +
                                "<p>2. Press the <strong>[Wi-Fi] </strong>button and<strong> [Network Status] </strong>button simultaneously until the 2 lights flash alternately.</p>\n" +
                                "<p>3. Wait until the setup is completed. The light flashes when the printer is ready for Wi-Fi Direct connection.</p>\n" +
                                "<p>4. Load papers.</p>\n" +
                                "<p>5. Hold down the <strong>[Network Status] </strong>button on the printer&rsquo;s control panel for at least 7 seconds.The network status sheet is printed.</p>\n" +
                                "<p>6. Check the SSID and password printed on the network status sheet.</p>\n" +
                                "<p>7. In the Wi-Fi setting screen on your phone, select the SSID printed on the network status sheet and enter the password.</p>\n" +
                                "<p>8. Wait until the process ends. Swipe left to install the Print Service app.</p>\n" +
                                "<p>&nbsp;</p>"
                        }
                    }
                }
                // Set as a Spanned like the touch branch, so the strong runs in the no-screen
                // guide are shown bold.
                viewbinding?.tvGuideContent?.let {
                    it.text = HtmlCompat.fromHtml(
                        withoutTouchGuide,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        }
    }

    /**
     * Indices are positional and must stay in step with the order of pluginPlaystoreUrls; for
     * example EPSON reads index 5, the sixth entry. A type with no arm falls into the empty else,
     * so no store page opens and no result arrives.
     */
    fun launchGooglePlay() {
        when (selectedGuide) {
            GuideType.HP -> launchGooglePlay(pluginPlaystoreUrls[0])
            GuideType.BROTHER -> launchGooglePlay(pluginPlaystoreUrls[2])
            GuideType.EPSON -> launchGooglePlay(pluginPlaystoreUrls[5])
            GuideType.CANON -> launchGooglePlay(pluginPlaystoreUrls[4])
            GuideType.FX -> launchGooglePlay(pluginPlaystoreUrls[1])
            GuideType.LEXMARK -> launchGooglePlay(pluginPlaystoreUrls[7])
            else -> {}
        }
    }

    /**
     * The store's resultCode and data are not consulted; installation is judged only by asking the
     * PackageManager for selectedPluginPackageName once control returns.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // super runs first so handling in the base classes still sees every result, including
        // other request codes.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GG_PLAY_REQUEST_CODE) {
            // Starts true and flips only when getPackageInfo throws NameNotFoundException, so any
            // package that is found counts as success.
            var result = true
            try {
                // The returned PackageInfo is discarded; the call serves only as an existence test
                // for the package id stored by launchGooglePlay(String).
                context?.packageManager?.getPackageInfo(selectedPluginPackageName, 1)
                ToastUtils.show("App Installed")
            } catch (e: PackageManager.NameNotFoundException) {
                // NameNotFoundException is the only case treated as not installed; any other
                // exception from the check is not caught here.
                result = false
                ToastUtils.show("App doesn't installed")
            }
            // Logged once per matching result, with the literal success or fail.
            viewModel.logPrintServiceSelectedBackEvent(
                if (result) {
                    "success"
                } else {
                    "fail"
                }
            )
        }
    }

    /**
     * Wires the setup button and both tab listeners, then draws the initial tab state through
     * handleButton(true) using whatever selectedGuide holds at that moment.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.let {
            val tvSetup = it.btnSetup
            tvSetup.setDebouncedClickListener {
                // FX is logged under the literal MOPRIA; every other type is logged as its
                // toString value, so CANON reports whatever GuideType.CANON.toString() returns.
                val tracingName = if (selectedGuide == GuideType.FX) {
                    "MOPRIA"
                } else {
                    selectedGuide.toString()
                }
                // Logged on every tap the listener passes through, before the ad step.
                viewModel.logSetupPrintServiceButtonEvent(tracingName)

                // The store launch is handed over as the trailing block rather than called
                // directly, so its timing is left to showInterstitialThenRun with the
                // INSTALL_PRINT_SERVICE_BUTTON event; this@GuideDetailFragment names the fragment
                // because the code sits inside the binding's let.
                this@GuideDetailFragment.showInterstitialThenRun(
                    adsManager,
                    InterAdsEvent.INSTALL_PRINT_SERVICE_BUTTON,
                    false
                ) {
                    // Uses the public no-argument overload, which reads selectedGuide when the
                    // block runs, not when the button was tapped.
                    launchGooglePlay()
                }
            }

            // Tab taps only restyle and refill the content; they never change selectedGuide.
            it.tvWithTouch.setDebouncedClickListener {
                handleButton(true)
            }
            it.tvWithoutTouch.setDebouncedClickListener {
                handleButton(false)
            }
        }
        // Placed outside the let so it runs even with a null binding, where handleButton then does
        // nothing.
        handleButton(true)
    }

    /**
     * Public entry for switching guides. The order matters: the plain text is written first, then
     * selectedGuide is stored, and handleButton, which reads it, comes last.
     */
    fun updateGuide(guideType: GuideType) {
        val language = Locale.getDefault().language
        // The tabs are shown only for GuideType.HP and GuideType.EPSON, the types that have touch
        // and no-touch variants in handleButton; GONE also takes them out of the layout.
        viewbinding?.tvWithTouch?.visibility =
            if (guideType == GuideType.HP || guideType == GuideType.EPSON) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Uses the same condition as the line above, so both tabs always appear or vanish
        // together.
        viewbinding?.tvWithoutTouch?.visibility =
            if (guideType == GuideType.HP || guideType == GuideType.EPSON) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // This when is used as a value and has no else, so it compiles only while it covers every
        // GuideType constant; adding a constant means adding a text in both language blocks.
        val plainText = if (language == "ja") {
            when (guideType) {
                // For HP and EPSON this text lasts only until the handleButton(true) call at the
                // end of the method, which replaces it with the same words as a Spanned.
                GuideType.HP -> "<p>タッチスクリーン付きの HP <br />\n" +
                    "セットアップは簡単です。始めましょう！<br />\n" +
                    "1.プリンターを Wi-Fi ルーターの近くに置きます。<br />\n" +
                    "2.メイントレイに用紙がセットされていることを確認してから、プリンターの電源を入れます。<br />\n" +
                    "3.Wi-Fi アイコンをタッチして Wi-Fi ステータスを表示し、[設定]ボタンをタッチして Wi-Fi をオンにします。<br />\n" +
                    "4.Play ストアから HPSmart アプリをインストールし、ガイド付きインストールに従ってセットアップを続行します。5.このモバイルデバイスの Wi-Fi 設定に移動し、Wi-Fi ネットワークリストから [HP-Setup -...]を選択します。<br />\n" +
                    "6.HP Smart アプリを再度開いて、プリンターのステータスを確認します。<br />\n" +
                    "7.接続する Wi-Fi ネットワークパスワードを入力します。プリンターが Wi-Fi ネットワークに接続するまでに最大数分かかる場合があります。*注：プリンターの青いライトが点滅している場合、プリンターは接続されていません。青いライトが点灯している場合は、プリンターはネットワーク上にあります。<br />\n" +
                    "8.左にスワイプして、PrintService アプリをインストールします。</p>"
                GuideType.BROTHER -> "<p>ブラザー<br />\n" +
                    "セットアップは簡単です。始めましょう！<br />\n" +
                    "1.プリンターを Wi-Fi ルーターの近くに置きます。ブラザーのマシンの電源を入れます。<br />\n" +
                    "2.マシンのコントロールパネルのメニューボタンを押します。<br />\n" +
                    "3.上矢印キーまたは下矢印キーを押して [ネットワーク]を選択し、[OK]を押します。<br />\n" +
                    "4.上矢印キーまたは下矢印キーを押して WLAN を選択し、[OK]を押します。（この手順は、すべてのマシンに適用できるとは限りません。）<br />\n" +
                    "5.上矢印キーまたは下矢印キーを押してセットアップウィザードを選択し、[OK]を押します。<br />\n" +
                    "6.WLAN を有効にするのはいつですか？が表示されたら、[はい]を選択してワイヤレスネットワークを有効にします。これにより、ワイヤレスセットアップウィザードが起動します。<br />\n" +
                    "7.マシンはネットワークを検索し、利用可能なネットワーク名（SSID）のリストを表示します。<br />\n" +
                    "SSID のリストが表示されたら、上矢印キーまたは下矢印キーを押して、前に書き留めた SSID を選択し、[OK]を押します。<br />\n" +
                    "8.次のいずれかを実行します<br />\n" +
                    "i.ネットワークキー（パスワード）を必要とする認証および暗号化方式を使用する場合：ネットワークキーを入力し、[OK]を押して設定を適用します。[はい]を選択して設定を適用します。<br />\n" +
                    " ii.認証方法がオープンシステムで、暗号化モードがなしの場合：次の手順に進みます。<br />\n" +
                    "9.マシンは、選択したワイヤレスネットワークへの接続を試みます。プリンターが Wi-Fi ネットワークに接続されている場合、Wi-Fi ライトは点灯したままになります。<br />\n" +
                    "i.ブラザーマシンが正常に接続された場合：マシンの LCD に「接続済み」と表示されます。 <br />\n" +
                    "ii.接続に失敗した場合：マシンはワイヤレス接続レポートを印刷します。印刷されたレポートのエラーコードを確認してください。<br />\n" +
                    "10.左にスワイプして、PrintService アプリをインストールします。</p>"
                GuideType.EPSON -> "<p>液晶画面付きエプソン<br />\n" +
                    "セットアップは簡単です。始めましょう！<br />\n" +
                    "1.プリンターを Wi-Fi ルーターの近くに置きます。プリンタの電源を入れます。<br />\n" +
                    "2.プリンターで、[設定]> [ネットワーク設定]> [Wi-Fi セットアップ]に移動し、[Wi-FiDirect 設定]のメニューを選択します。<br />\n" +
                    "※注意：メニュー名はお使いのプリンターによって異なる場合があります。<br />\n" +
                    "3.プリンターの画面の指示に従ってセットアップします。<br />\n" +
                    "4.スマートフォンで、[設定]メニューから [Wi-Fi 設定]画面を開きます。<br />\n" +
                    "5.プリンターの画面に表示されている SSID を選択し、パスワードを入力します。<br />\n" +
                    "6.プロセスが終了するまで待ちます。左にスワイプして、PrintService アプリをインストールします。</p>"
                GuideType.CANON -> "<p>キヤノン<br />\n" +
                    "セットアップは簡単です。始めましょう！<br />\n" +
                    "1.プリンターを Wi-Fi ルーターの近くに置きます。プリンターの電源を入れます。<br />\n" +
                    "2.プリンターの青い Wi-Fi ライトを確認します。すばやく点滅するライトが表示され、ON ラインが点灯します。<br />\n" +
                    "3.Google Play ストアアイコンをタップして Android デバイスに Canon プリントアプリをダウンロードし、所定の手順に従ってインストールを完了します。<br />\n" +
                    "4.Canon プリントアプリを開きます。メイン画面で、[プリンターの追加]アイコンをタップし、[プリンターの登録]をタップしてから、[プリンターの設定]をタップします。[ワイヤレスルーター経由で接続]をタップします。<br />\n" +
                    "5.使用するアクセスポイントまたはワイヤレスネットワーク名を選択します。ワイヤレスネットワークのパスワードを入力し、[OK]をタップします。<br />\n" +
                    "6.ネットワーク設定がプリンターに送信されます。プロンプトが表示されたら [OK]をタップします。<br />\n" +
                    "7.プリンターが検出されたかどうかを確認します。プリンターの名前を選択して、プリンターをデバイスに接続します。<br />\n" +
                    "8.メッセージが表示されたら、[OK]をタップします。<br />\n" +
                    "9.左にスワイプして、PrintService アプリをインストールします。</p>"
                GuideType.FX -> "<p>Xerox <br />\n" +
                    "セットアップは簡単です。始めましょう！<br />\n" +
                    "1.プリンターのコントロールパネルで、システム管理者としてログインします。<br />\n" +
                    "i.ログインボタンを押します。 <br />\n" +
                    "ii.admin をタッチまたは入力します。 <br />\n" +
                    "iii.管理者パスワードを入力し、[OK]をタッチします。<br />\n" +
                    "2.ホームボタンを押します。[デバイス]> [接続]> [Wi-Fi]をタップします。<br />\n" +
                    "3.ワイヤレスネットワークのリストから、ワイヤレスネットワークの名前を選択します。4.必要に応じて、ワイヤレスネットワークのパスワードを入力し、[OK]をタッチします。<br />\n" +
                    "5.通知で [閉じる]をタッチします。<br />\n" +
                    "6.Wi-Fi 設定の変更を有効にするには、ホームボタンを押します。<br />\n" +
                    "7.プロンプトで、[今すぐ再起動]をタッチします。<br />\n" +
                    "8.左にスワイプして、PrintService アプリをインストールします。</p>"
                GuideType.LEXMARK -> "<p>Lexmark <br />\n" +
                    "設定は簡単です。始めましょう！<br />\n" +
                    "A.2 ライン LCD を備えたプリンター：<br />\n" +
                    "1.>矢印キーを使用して、[設定]オプションを選択し、[OK]を押します。<br />\n" +
                    "2.右矢印キーを使用して [ネットワーク/ポート]オプションを見つけ、[OK]を押します。<br />\n" +
                    "3.ワイヤレスオプションと OK を押します。<br />\n" +
                    "4.Wi-Fi Protected Setup を選択し、[OK]を押します。<br />\n" +
                    "5.Start Push Button Method を選択し、OK を押します。<br />\n" +
                    "6.これで、「2 分以内にルーターの WPS キーを押してください」というメッセージが表示されます。<br />\n" +
                    "7.左にスワイプして、PrintService アプリをインストールします。 <br />\n" +
                    "B.2.8 インチのタッチスクリーンを備えたプリンター：<br />\n" +
                    "1.プリンタの電源を入れ、タッチスクリーンを使用して設定オプションまでスクロールダウンします。<br />\n" +
                    "2.[設定]で、タッチスクリーンを使用して下にスクロールし、[ネットワーク/ポート]をタップします。<br />\n" +
                    "3.次にワイヤレスオプションをタップします。<br />\n" +
                    "4.Wi-Fi Protected Setup をタップします。<br />\n" +
                    "5.プッシュボタン方式を開始します。<br />\n" +
                    "6.2 分以内にルーターの WPS キーを押して、セットアップを完了します。<br />\n" +
                    "7.プリンタがワイヤレスネットワークに接続されていることを確認するには、Lexmark プリンタのネットワークステータスを確認してください。<br />\n" +
                    "8.左にスワイプして、PrintService アプリをインストールします。</p>"
            }
        } else {
            // Every language other than ja lands in this English block.
            when (guideType) {
                GuideType.HP -> "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                    "<p>1. Place the printer near the Wi-Fi router.</p>\n" +
                    "<p>2. Make sure paper is loaded in the main tray, and then turn on the printer.</p>\n" +
                    "<p>3. Touch the Wi-Fi icon to display the Wi-Fi status and then touch Settings button to turn on Wi-Fi.</p>\n" +
                    "<p>4. Install the HP Smart app from Play Store and follow the guided installation to continue setup.</p>\n" +
                    "<p>5. Go to your Wi-Fi settings on this mobile device and select \"HP-Setup-...\" from the Wi-Fi network list.</p>\n" +
                    "<p>6. Reopen HP Smart app to check the printer status.</p>\n" +
                    "<p>7. Enter the Wi-Fi network password to connect. It can take up to a few minutes for the printer to connect to a Wi-Fi network.</p>\n" +
                    "<p>*Note: If the blue light on your printer is blinking, your printer is not connected. If the blue light is solid, your printer is on the network.</p>\n" +
                    "<p>8. Swipe left to install the Print Service app.</p>"
                GuideType.BROTHER -> "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                    "<p>1. Place the printer near the Wi-Fi router. Turn your Brother machine on.</p>\n" +
                    "<p>2. Press <strong>Menu</strong> button on the machine's control panel.</p>\n" +
                    "<p>3. Press the <strong>Up</strong> or <strong>Down</strong> arrow key to select <strong>Network</strong> and press <strong>OK</strong>.</p>\n" +
                    "<p>4. Press the <strong>Up</strong> or <strong>Down</strong> arrow key to select <strong>WLAN</strong> and press <strong>OK</strong>. (This step may not apply to all machines.)</p>\n" +
                    "<p>5. Press the<strong> Up</strong> or <strong>Down</strong> arrow key to select <strong>Setup Wizard</strong> and press <strong>OK</strong>.</p>\n" +
                    "<p>6. When <strong>WLAN Enable?</strong> appears, select <strong>Yes</strong> to enable the wireless network. This will start the wireless setup wizard.</p>\n" +
                    "<p>7. The machine will search for your network and display a list of available Network Names (SSIDs).</p>\n" +
                    "<p>When a list of SSIDs appears, press the <strong>Up</strong> or <strong>Down</strong> arrow keys to select the SSID you wrote down earlier, and then press <strong>OK</strong>.</p>\n" +
                    "<p>8. Do one of the following:</p>\n" +
                    "<p>- If using an authentication and encryption method that requires the Network Key (Password): Enter the Network Key, then press <strong>OK</strong> to apply your settings. Select <strong>Yes</strong> to apply the settings.</p>\n" +
                    "<p>- If your authentication method is <strong>Open System</strong> and your encryption mode is None: Go to the next step.</p>\n" +
                    "<p>9. The machine tries to connect to the wireless network you have selected. Your Wi-Fi light will remain lit when your printer is connected to your Wi-Fi network.</p>\n" +
                    "<p>- If your Brother machine connected successfully: The machine's LCD displays <strong>Connected</strong>.</p>\n" +
                    "<p>- If the connection failed: The machine will print a wireless connection report. Check the error code on the printed report.</p>\n" +
                    "<p>10. Swipe left to install the Print Service app.</p>"
                GuideType.EPSON -> "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                    "<p>1. Place the printer near the Wi-Fi router. Turn your printer on.</p>\n" +
                    "<p>2. On your printer, go to Settings &gt; Network Settings &gt; Wi-Fi Setup and select the menu of Wi-Fi Direct setting.</p>\n" +
                    "<p>*Note: The menu name may vary depending on your printer.</p>\n" +
                    "<p>3. Follow the instructions on the printer&rsquo;s screen and set up.</p>\n" +
                    "<p>4. On your phone, open the Wi-Fi settings screen from Settings menu.</p>\n" +
                    "<p>5. Select the SSID shown on the printer&rsquo;s screen and enter the password.</p>\n" +
                    "<p>6. Wait until the process ends. Swipe left to install the Print Service app.</p>"
                GuideType.CANON -> "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                    "<p>1. Place the printer near the Wi-Fi router. Turn your printer on.</p>\n" +
                    "<p>2. Check the blue Wi-Fi light on your printer. You should be able to see a quick flashing light and the ON line will be lit.</p>\n" +
                    "<p>3. Download the Canon print app on your android device by tapping the Google Play Store icon and follow the given instructions to complete its installation.</p>\n" +
                    "<p>4. Open the Canon print app. On the main screen, tap the ADD PRINTER icon, tap REGISTER PRINTER then tap PRINTER SETUP. Tap CONNECT VIA WIRELESS ROUTER.</p>\n" +
                    "<p>5. Select the access point or wireless network name you would like to use. Enter the password for your wireless network and tap OK.</p>\n" +
                    "<p>6. The network settings will be sent to the printer. Tap OK when prompted.</p>\n" +
                    "<p>7. Verify if the printer is detected. Choose the name of your printer to connect the printer with your device.</p>\n" +
                    "<p>8. When the message appears, tap OK.</p>\n" +
                    "<p>9. Swipe left to install the Print Service app.</p>"
                GuideType.FX -> "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                    "<p>1. At the printer control panel, log in as a system administrator.</p>\n" +
                    "<p>- Press the Log In button.</p>\n" +
                    "<p>- Touch or type admin.</p>\n" +
                    "<p>- Type the administrator password, then touch OK.</p>\n" +
                    "<p>2. Press the Home button. Touch Device &gt; Connectivity &gt; Wi-Fi.</p>\n" +
                    "<p>3. From the list of wireless networks, select the name of your wireless network.</p>\n" +
                    "<p>4. If required, enter the wireless network's password and touch OK.</p>\n" +
                    "<p>5. Touch Close on the notification.</p>\n" +
                    "<p>6. To activate your Wi-Fi setting changes, press the Home button.</p>\n" +
                    "<p>7. At the prompt, touch Restart Now.</p>\n" +
                    "<p>8. Swipe left to install the Print Service app.</p>"
                GuideType.LEXMARK -> "<p>Setting up is easy. Let&rsquo;s get started!</p>\n" +
                    "<p><strong>A. Printers with Two Line LCD&rsquo;s:</strong></p>\n" +
                    "<p>1. Using the &gt; Arrow key select the Settings option and Press OK.</p>\n" +
                    "<p>2. Using the right arrow key find Network/Ports option and Press OK.</p>\n" +
                    "<p>3. Wireless option and Press OK.</p>\n" +
                    "<p>4. Wi-Fi Protected Setup and Press OK.</p>\n" +
                    "<p>5. Select Start Push Button Method and Press OK.</p>\n" +
                    "<p>6. Now, A message will appear &ldquo;Press the WPS Key on your router within 2 minutes&rdquo;.</p>\n" +
                    "<p>7. Swipe left to install the Print Service app.</p>\n" +
                    "<p><strong>B. Printers with 2.8 inch Touchscreens:</strong></p>\n" +
                    "<p>1. Turn on your printer and scroll down to settings option using the touchscreen</p>\n" +
                    "<p>2. Under settings scroll down using the touchscreen and tap Network/Ports.</p>\n" +
                    "<p>3. Next Tap on Wireless option</p>\n" +
                    "<p>4. Tap on Wi-Fi Protected Setup</p>\n" +
                    "<p>5. Start Push Button Method</p>\n" +
                    "<p>6. Press the WPS Key on your router within 2 minutes to complete the setup.</p>\n" +
                    "<p>7. To make sure your printer is connected to the Wireless Network, check Network Status on your Lexmark Printer.</p>\n" +
                    "<p>8. Swipe left to install the Print Service app.</p>\n" +
                    "<p>&nbsp;</p>"
            }
        }
        // fromHtml decodes tags and entities, toString then drops every span so strong runs lose
        // their bold, and replace deletes each straight double quote. For example, the LEXMARK
        // &ldquo; and &rdquo; decode to curly quotes, which survive because only the plain
        // double-quote character is removed.
        viewbinding?.tvGuideContent?.let {
            it.text = HtmlCompat
                .fromHtml(plainText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString()
                .replace("\"", "")
        }
        // Must stay before handleButton, which reads selectedGuide; moving it below that call
        // would style the tabs and fill the content for the previous guide.
        selectedGuide = guideType
        // For HP and EPSON this swaps the plain text just set for the with-touch Spanned and marks
        // that tab. For other types it only restyles the hidden tabs and leaves the plain text in
        // place.
        handleButton(true)
    }

    /**
     * Opens the store app on the package page and falls back to the full web URL when no activity
     * can handle the market scheme.
     */
    private fun launchGooglePlay(playStoreUrl: String) {

        try {
            // A URL of the form details?id=some.pkg splits into two parts, with index 1 being
            // some.pkg. A URL without = gives one part, so nothing launches and
            // selectedPluginPackageName keeps its old value; a second = would cut the id at that
            // point.
            val spltUrl = playStoreUrl.split("=")
            if (spltUrl.size > 1) {
                // Stored before the activity starts so it is already in place when
                // onActivityResult runs, and it is kept when the fallback below is taken.
                selectedPluginPackageName = spltUrl[1]
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${spltUrl[1]}"),
                    )
                // The same request code is used on the fallback path, so onActivityResult runs its
                // install check whichever route opened the store.
                startActivityForResult(intent, GG_PLAY_REQUEST_CODE)
            }
        } catch (e: ActivityNotFoundException) {
            // Reached only when the market-scheme start above throws ActivityNotFoundException,
            // the only exception caught. The original https URL is then opened with ACTION_VIEW,
            // and if this start also finds no activity, the exception leaves the method.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
            startActivityForResult(intent, GG_PLAY_REQUEST_CODE)
        }
    }

    // region ggplay link
    private val pluginPlaystoreUrls =
        arrayOf(
            "https://play.google.com/store/apps/details?id=com.hp.android.printservice", // [A] for HP
            // [B] for Mopria
            "https://play.google.com/store/apps/details?id=org.mopria.printplugin",
            "https://play.google.com/store/apps/details?id=com.brother.printservice", // [C] for Brother
            "https://play.google.com/store/apps/details?id=com.sec.app.samsungprintservice", // [D] for Samsung
            "https://play.google.com/store/apps/details?id=jp.co.canon.android.printservice.plugin", // [E] for Canon
            "https://play.google.com/store/apps/details?id=com.epson.mobilephone.android.epsonprintserviceplugin", // [F] for Epson
            "https://play.google.com/store/apps/details?id=jp.co.fujixerox.prt.PrintUtil.PCL", // [G] for Fuji
            "https://play.google.com/store/apps/details?id=com.lexmark.print.plugin", // [H] for Lexmark
        )
    // endregion
}
