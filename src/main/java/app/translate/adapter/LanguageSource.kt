/*
 * Builds the fixed catalogue of selectable languages as LanguageItem objects. Each pairs a display
 * name with a short langCode and a speechCode, which usually adds a region. getLanguages is the
 * only entry point and keeps no state, so every call returns a freshly filled list of 105 entries
 * in the same order. That order is an Auto Detect entry, then English, then the remaining
 * languages alphabetically by English name.
 */
package app.translate.adapter

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.util.ArrayList

/**
 * Has no fields, so any instance gives the same result and one can be created wherever a list is
 * needed.
 */
class LanguageSource {
    /**
     * Fills the list with one add call per entry, and the order of those calls is the order
     * callers see. An index into the result therefore depends on every entry above it: inserting
     * one language before Zulu moves Zulu from index 104 to 105.
     */
    fun getLanguages(): ArrayList<LanguageItem> {
        // A new list on each call means a caller that removes Auto Detect or sorts its copy does
        // not change what the next caller receives.
        val languages = ArrayList<LanguageItem>()
        // Kept at index 0 with empty langCode and speechCode. It is the only entry whose codes are
        // empty, so testing langCode for emptiness separates it from every real language. Its
        // label also lacks the native name in parentheses that the other entries carry.
        languages.add(LanguageItem("Auto Detect", R.drawable.english, "", ""))
        // English sits second, outside the alphabetical run that follows. Its speechCode has no
        // region and matches langCode exactly.
        languages.add(LanguageItem("English (En)", R.drawable.english, "en", "en"))
        // From here on each entry follows one pattern: the English name, the native name in
        // parentheses, a bare langCode, and a speechCode that usually adds a region, as "af"
        // becomes "af-ZA".
        languages.add(LanguageItem("Afrikaans (Afrikaans)", R.drawable.afrikaans, "af", "af-ZA"))
        languages.add(LanguageItem("Albanian (shqiptar)", R.drawable.albanian, "sq", "sq-AL"))
        languages.add(LanguageItem("Amharic (አማርኛ)", R.drawable.amharic, "am", "am-ET"))
        languages.add(LanguageItem("Arabic (عربى)", R.drawable.arabic, "ar", "ar-SA"))
        languages.add(LanguageItem("Armenian (հայերեն)", R.drawable.armenian, "hy", "hy-AM"))
        languages.add(LanguageItem("Azeerbaijani (Azərbaycan)", R.drawable.azeerbaijani, "az", "az-AZ"))
        languages.add(LanguageItem("Basque (Euskara)", R.drawable.basque, "eu", "eu-ES"))
        languages.add(LanguageItem("Belarusian (беларускі)", R.drawable.belarusian, "be", "be-BY"))
        languages.add(LanguageItem("Bengali (বাংলা)", R.drawable.bengali, "bn", "bn-BD"))
        // Some speechCodes repeat the langCode with no suffix, as Bosnian's "bs" does. The same
        // holds for Corsican, Igbo, Irish, Javanese, Kazakh, Latin, Luxembourgish and Sesotho.
        languages.add(LanguageItem("Bosnian (Bosanski)", R.drawable.bosnian, "bs", "bs"))
        languages.add(LanguageItem("Bulgarian (български)", R.drawable.belarusian, "bg", "bg-BG"))
        languages.add(LanguageItem("Catalan (Català)", R.drawable.catalan, "ca", "ca-ES"))
        // A langCode is not always two letters: Cebuano uses "ceb", and Hawaiian and Hmong use
        // "haw" and "hmn". Code that slices or pads codes to a fixed width cannot assume a length
        // of 2.
        languages.add(LanguageItem("Cebuano (Cebuano)", R.drawable.catalan, "ceb", "ceb-PHL"))
        // The two Chinese speechCodes name the script: zh-Hans for Simplified, zh-Hant for
        // Traditional.
        languages.add(LanguageItem("Chinese (中文)", R.drawable.chinese, "zh-CN", "zh-Hans"))
        // The two Chinese entries are the only ones whose langCode carries a suffix, "zh-CN" and
        // "zh-TW". Every other langCode is a bare language code, so a comparison against these two
        // must use the full string.
        languages.add(LanguageItem("Chinese(Traditional) (中國傳統的)", R.drawable.chinese, "zh-TW", "zh-Hant"))
        languages.add(LanguageItem("Corsican (Corsu)", R.drawable.corsican, "co", "co"))
        languages.add(LanguageItem("Croatian (Croatian)", R.drawable.croatian, "hr", "hr-HR"))
        languages.add(LanguageItem("Czech (češki)", R.drawable.czech, "cs", "cs-CZ"))
        languages.add(LanguageItem("Danish (Danish)", R.drawable.danish, "da", "da-DK"))
        languages.add(LanguageItem("Dutch (Nederlands)", R.drawable.dutch, "nl", "nl-NL"))
        languages.add(LanguageItem("Esperanto (Esperanto)", R.drawable.esperanto, "eo", "eo-DZ"))
        // Suffix lengths vary too: Estonian's "et-EST" and Frisian's "fy-DEU" use three letters
        // where most entries use two. Code that separates language from suffix should split on the
        // hyphen rather than count characters.
        languages.add(LanguageItem("Estonian (Estonian)", R.drawable.estonian, "et", "et-EST"))
        languages.add(LanguageItem("Finnish (Finnish)", R.drawable.finnish, "fi", "fi-FI"))
        languages.add(LanguageItem("French (français)", R.drawable.french, "fr", "fr-FR"))
        languages.add(LanguageItem("Frisian (Frisian)", R.drawable.frisian, "fy", "fy-DEU"))
        languages.add(LanguageItem("Galician (Galician)", R.drawable.galician, "gl", "gl-ES"))
        languages.add(LanguageItem("Georgian (ქართული)", R.drawable.xhosa, "ka", "ka-GE"))
        languages.add(LanguageItem("German (Deutsch)", R.drawable.xhosa, "de", "de-DE"))
        languages.add(LanguageItem("Greek (Ελληνικά)", R.drawable.xhosa, "el", "el-GR"))
        languages.add(LanguageItem("Gujarati (गुजराती)", R.drawable.xhosa, "gu", "gu-IN"))
        languages.add(LanguageItem("Haitian (Ayisyen)", R.drawable.xhosa, "ht", "ht-HTI"))
        languages.add(LanguageItem("Hausa (Hausa)", R.drawable.xhosa, "ha", "ha-HUA"))
        languages.add(LanguageItem("Hawaiian (Ōlelo Hawaiʻi)", R.drawable.xhosa, "haw", "haw-US"))
        languages.add(LanguageItem("Hebrew (Hepela)", R.drawable.xhosa, "he", "he-HEB"))
        languages.add(LanguageItem("Hindi (हिंदी)", R.drawable.xhosa, "hi", "hi-IN"))
        languages.add(LanguageItem("Hmong (Hmoob)", R.drawable.xhosa, "hmn", "hmn-Hm"))
        languages.add(LanguageItem("Hungarian (Magyar)", R.drawable.xhosa, "hu", "hu-HU"))
        languages.add(LanguageItem("Icelandic (izlandi)", R.drawable.xhosa, "is", "is-IS"))
        languages.add(LanguageItem("Igbo (Igbo)", R.drawable.xhosa, "ig", "ig"))
        languages.add(LanguageItem("Indonesian (Indonesian)", R.drawable.xhosa, "id", "id-ID"))
        languages.add(LanguageItem("Irish (Gaeilge)", R.drawable.xhosa, "ga", "ga"))
        languages.add(LanguageItem("Italian (italiano)", R.drawable.xhosa, "it", "it-IT"))
        languages.add(LanguageItem("Japanese (日本人)", R.drawable.xhosa, "ja", "ja-JP"))
        languages.add(LanguageItem("Javanese (Jawa)", R.drawable.xhosa, "jw", "jw"))
        languages.add(LanguageItem("Kannada (Kannada)", R.drawable.xhosa, "kn", "kn-IN"))
        languages.add(LanguageItem("Kazakh (Қазақша)", R.drawable.xhosa, "kk", "kk"))
        languages.add(LanguageItem("Khmer (ភាសាខ្មែរ)", R.drawable.xhosa, "km", "km-KH"))
        languages.add(LanguageItem("Korean (한국어)", R.drawable.xhosa, "ko", "ko-KR"))
        languages.add(LanguageItem("Kurdish (Kurdî)", R.drawable.xhosa, "ku", "ku-KUR"))
        languages.add(LanguageItem("Kyrgyz (Кыргызча)", R.drawable.xhosa, "ky", "ky-KGZ"))
        languages.add(LanguageItem("Lao (ລາວ)", R.drawable.xhosa, "lo", "lo-LA"))
        languages.add(LanguageItem("Latin (Latin)", R.drawable.xhosa, "la", "la"))
        languages.add(LanguageItem("Latvian (Latviešu valoda)", R.drawable.xhosa, "lv", "lv-LV"))
        languages.add(LanguageItem("Lithuanian (Lietuvių)", R.drawable.xhosa, "lt", "lt-LT"))
        languages.add(LanguageItem("Luxembourgish (Liuksemburgiečių kalba)", R.drawable.xhosa, "lb", "lb"))
        languages.add(LanguageItem("Macedonian (Македонски)", R.drawable.xhosa, "mk", "mk-MDK"))
        languages.add(LanguageItem("Malagasy (Малгашки)", R.drawable.xhosa, "mg", "mg-MGD"))
        languages.add(LanguageItem("Malay (Melayu)", R.drawable.xhosa, "ms", "ms-MY"))
        languages.add(LanguageItem("Malayalam (മലയാളം)", R.drawable.xhosa, "ml", "ml-IN"))
        languages.add(LanguageItem("Maltese (Malti)", R.drawable.xhosa, "mt", "mt-MLT"))
        languages.add(LanguageItem("Maori (Maori)", R.drawable.xhosa, "mi", "mi-MIO"))
        languages.add(LanguageItem("Marathi (Marathi)", R.drawable.xhosa, "mr", "mr-IN"))
        languages.add(LanguageItem("Mongolian (Монгол хэл дээр)", R.drawable.xhosa, "mn", "mn-MNG"))
        languages.add(LanguageItem("Myanmar (Myanmar)", R.drawable.xhosa, "my", "my-MMR"))
        languages.add(LanguageItem("Nepali (नेपाली))", R.drawable.xhosa, "ne", "ne-NP"))
        // Norwegian is the one entry whose speechCode starts with a different language code than
        // its langCode, "no" against "nb-NO". A rule that derives langCode by taking the
        // speechCode prefix before the hyphen gives the wrong answer here.
        languages.add(LanguageItem("Norwegian (norsk)", R.drawable.xhosa, "no", "nb-NO"))
        languages.add(LanguageItem("Nyanja (Nyanja)", R.drawable.xhosa, "ny", "ny-NY"))
        languages.add(LanguageItem("Pashto (پښتو)", R.drawable.xhosa, "ps", "ps-PK"))
        languages.add(LanguageItem("Persian (فارسي)", R.drawable.xhosa, "fa", "fa-IR"))
        languages.add(LanguageItem("Polish (Polskie)", R.drawable.xhosa, "pl", "pl-POL"))
        languages.add(LanguageItem("Portuguese (Português)", R.drawable.xhosa, "pt", "pt-PT"))
        languages.add(LanguageItem("Punjabi (پنجابی)", R.drawable.xhosa, "pa", "pa-IN"))
        languages.add(LanguageItem("Romanian (Română)", R.drawable.xhosa, "ro", "ro-RO"))
        languages.add(LanguageItem("Russian (русский)", R.drawable.xhosa, "ru", "ru-RU"))
        languages.add(LanguageItem("Samoan (Samoa)", R.drawable.xhosa, "sm", "sm-WSM"))
        languages.add(LanguageItem("Scots (Scots)", R.drawable.xhosa, "gd", "gd-GBR"))
        languages.add(LanguageItem("Serbian (Српски)", R.drawable.xhosa, "sr", "sr-RS"))
        languages.add(LanguageItem("Sesotho (Sesotho)", R.drawable.xhosa, "st", "st"))
        languages.add(LanguageItem("Shona (Shona)", R.drawable.xhosa, "sn", "sn-SNA"))
        languages.add(LanguageItem("Sindhi (سنڌي)", R.drawable.xhosa, "sd", "sd-Pk"))
        languages.add(LanguageItem("Sinhala (සිංහල)", R.drawable.xhosa, "si", "si-LK"))
        languages.add(LanguageItem("Slovak (slovenský)", R.drawable.xhosa, "sk", "sk-SK"))
        languages.add(LanguageItem("Slovenian (Slovenščina)", R.drawable.xhosa, "sl", "sl-SI"))
        languages.add(LanguageItem("Somali (Somali)", R.drawable.xhosa, "so", "so-SOM"))
        languages.add(LanguageItem("Spanish (Español)", R.drawable.xhosa, "es", "es-ES"))
        languages.add(LanguageItem("Sundanese (Sunda)", R.drawable.xhosa, "su", "su-ID"))
        languages.add(LanguageItem("Swahili (Swahili)", R.drawable.xhosa, "sw", "sw-TZ"))
        languages.add(LanguageItem("Swedish (svenska)", R.drawable.xhosa, "sv", "sv-SE"))
        languages.add(LanguageItem("Tagalog (Tagalog)", R.drawable.xhosa, "tl", "tl-TGL"))
        languages.add(LanguageItem("Tajik (Тоҷикӣ)", R.drawable.xhosa, "tg", "tg-TJK"))
        languages.add(LanguageItem("Tamil (தமிழ்)", R.drawable.xhosa, "ta", "ta-IN"))
        languages.add(LanguageItem("Telugu (తెలుగు)", R.drawable.xhosa, "te", "te-IN"))
        languages.add(LanguageItem("Thai (ภาษาไทย)", R.drawable.xhosa, "th", "th-TH"))
        languages.add(LanguageItem("Turkish (Türk)", R.drawable.xhosa, "tr", "tr-TR"))
        languages.add(LanguageItem("Ukrainian (Українська)", R.drawable.xhosa, "uk", "uk-UA"))
        languages.add(LanguageItem("Urdu (اردو)", R.drawable.xhosa, "ur", "ur-PK"))
        languages.add(LanguageItem("Uzbek (O zbek)", R.drawable.xhosa, "uz", "uz-UZB"))
        languages.add(LanguageItem("Vietnamese (Tiếng Việt)", R.drawable.xhosa, "vi", "vi-VN"))
        languages.add(LanguageItem("Welsh (Welsh)", R.drawable.xhosa, "cy", "cy-GBR"))
        languages.add(LanguageItem("Xhosa (Xhosa)", R.drawable.xhosa, "xh", "xh-XHO"))
        languages.add(LanguageItem("Yiddish (אידיש)", R.drawable.yiddish, "yi", "yi-YI"))
        languages.add(LanguageItem("Yoruba (Yoruba)", R.drawable.yoruba, "yo", "yo-YB"))
        // Zulu closes the list at index 104, one past the 103 named languages that follow Auto
        // Detect and English.
        languages.add(LanguageItem("Zulu (isiZulu)", R.drawable.zulu, "zu", "zu-ZA"))
        // Returns the list in insertion order. No map is built, so finding an entry by langCode or
        // speechCode means a linear search over all 105 items, with Auto Detect's empty codes
        // included in the scan.
        return languages
    }
}
