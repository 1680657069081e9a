/*
 * Maps a fixed set of English template, category and month labels to Japanese display text, and
 * leaves any label not listed as it is.
 */
package co.solvaza.printer.utils

fun String.toJapanese(): String {
    // Matching is exact and case-sensitive on the whole string: "worksheet 3" gives "ワークシート3",
    // while "Worksheet 3" or "worksheet 3 " falls through unchanged; "pattern" and "pattern 1" are
    // separate entries because no prefix matching applies.
    val string = when (this) {
        "card game 1" -> "カードゲーム1"
        "card game 2" -> "カードゲーム2"
        "card game 3" -> "カードゲーム3"
        "card game 4" -> "カードゲーム4"
        "December" -> "12月"
        "June" -> "六月"
        "September" -> "9月"
        "April" -> "4月"
        "May" -> "五月"
        "October" -> "10月"
        "February" -> "2月"
        "January" -> "1月"
        "November" -> "11月"
        "August" -> "8月"
        "July" -> "7月"
        "March" -> "3月"
        "kids & arts" -> "キッズ＆アート"
        "card 1" -> "カード1"
        "card 2" -> "カード2"
        "card 3" -> "カード3"
        "card 4" -> "カード4"
        "worksheet 10" -> "ワークシート10"
        "worksheet 11" -> "ワークシート11"
        "worksheet 12" -> "ワークシート12"
        "gamecard" -> "ゲームカード"
        "worksheet 1" -> "ワークシート1"
        "worksheet 2" -> "ワークシート2"
        "worksheet 3" -> "ワークシート3"
        "worksheet 4" -> "ワークシート4"
        "worksheet 5" -> "ワークシート5"
        "worksheet 6" -> "ワークシート6"
        "worksheet 7" -> "ワークシート7"
        "worksheet 8" -> "ワークシート8"
        "worksheet 9" -> "ワークシート9"
        "2023 Calendars" -> "2023 年のカレンダー"
        "greeting cards" -> "グリーティングカード"
        "pattern 1" -> "パターン1"
        "pattern 4" -> "パターン4"
        "pattern 5" -> "パターン5"
        "pattern 6" -> "パターン6"
        "travel" -> "トラベル"
        "letter" -> "手紙"
        "cat lover" -> "猫好き"
        "dog lover" -> "愛犬家"
        "letter template 1" -> "レターテンプレート1"
        "letter template 2" -> "レターテンプレート2"
        "letter template 3" -> "レターテンプレート3"
        "letter template 4" -> "レターテンプレート4"
        "letter template 5" -> "レターテンプレート5"
        "pattern" -> "パターン"
        "pattern 2" -> "パターン2"
        "pattern 3" -> "パターン3"
        "worksheet" -> "ワークシート"
        "calendar" -> "カレンダー"
        "Christmas Cards" -> "クリスマスカード"

        else -> this
    }
    // Unmatched input comes back as the receiver itself, so the result is never null, and
    // supporting a new label only needs a new branch above else.
    return string
}
