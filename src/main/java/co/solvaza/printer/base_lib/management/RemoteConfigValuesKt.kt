/*
 * Defines the default JSON texts and flag strings that RemoteConfigValues uses as its second
 * values. JvmName sets the facade class name to RemoteConfigValuesKt, so Java callers reach these
 * constants as static members of that class. Without it, the default name would be
 * RemoteConfigValuesKtKt. Only literals are concatenated here, so each value is still a
 * compile-time const.
 */
@file:JvmName("RemoteConfigValuesKt")

package co.solvaza.printer.base_lib.management

/**
 * Each object in this item list names a product id, a display title, a format line, a type of subs
 * or inapp, and an isPromoted flag. In this default only the weekly item has isPromoted set to
 * true. The two lifetime entries share the title LIFETIME and differ only in their id.
 */
const val DEFAULT_ITEM_STORE_CONFIG =
    "[\n" +
            "  {\n" +
            "    \"item\": \"co.solvaza.printer.weekly\",\n" +
            "    \"title\": \"WEEKLY\",\n" +
            "    \"format\": \"Get premium for 1 week\",\n" +
            "    \"type\": \"subs\",\n" +
            "    \"isPromoted\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"item\": \"co.solvaza.printer.monthly\",\n" +
            "    \"title\": \"MONTHLY\",\n" +
            "    \"format\": \"Get premium for 1 month\",\n" +
            "    \"type\": \"subs\",\n" +
            "    \"isPromoted\": false\n" +
            "  },\n" +
            "  {\n" +
            "    \"item\": \"co.solvaza.printer.lifetime\",\n" +
            "    \"title\": \"LIFETIME\",\n" +
            "    \"format\": \"Get premium forever\",\n" +
            "    \"type\": \"inapp\",\n" +
            "    \"isPromoted\": false\n" +
            "  },\n" +
            "  {\n" +
            "    \"item\": \"co.solvaza.printer.lifetime2\",\n" +
            "    \"title\": \"LIFETIME\",\n" +
            "    \"format\": \"Get premium forever\",\n" +
            "    \"type\": \"inapp\",\n" +
            "    \"isPromoted\": false\n" +
            "  }\n" +
            "]"

/**
 * Two store layouts, direct and store, each list the same three item ids from
 * DEFAULT_ITEM_STORE_CONFIG but in a different order. promoted holds only the id's part after the
 * last dot, such as weekly or lifetime2, not the full id. trial_items is empty in both layouts.
 */
const val DEFAULT_STORE_CONFIG =
    "[\n" +
            "  {\n" +
            "    \"name\": \"direct\",\n" +
            "    \"items\": [\n" +
            "      \"co.solvaza.printer.lifetime2\",\n" +
            "      \"co.solvaza.printer.monthly\",\n" +
            "      \"co.solvaza.printer.weekly\"\n" +
            "    ],\n" +
            "    \"promoted\": \"weekly\",\n" +
            "    \"trial_items\": [],\n" +
            "    \"type\": \"direct\",\n" +
            "    \"enabled\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"store\",\n" +
            "    \"items\": [\n" +
            "      \"co.solvaza.printer.weekly\",\n" +
            "      \"co.solvaza.printer.monthly\",\n" +
            "      \"co.solvaza.printer.lifetime2\"\n" +
            "    ],\n" +
            "    \"promoted\": \"lifetime2\",\n" +
            "    \"trial_items\": [],\n" +
            "    \"type\": \"store\",\n" +
            "    \"enabled\": true\n" +
            "  }\n" +
            "]"

/**
 * These flags are stored as text, and every ENABLE_DS_* entry in RemoteConfigValues uses
 * DEFAULT_YES as its default.
 */
const val DEFAULT_YES = "YES"
const val DEFAULT_NO = "NO"
