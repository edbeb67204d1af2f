package com.rallavia.horseracepredictor;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 2130771996;

        private anim() {
        }
    }

    public static final class color {
        public static int background = 2131034141;
        public static int black = 2131034146;
        public static int ic_launcher_background = 2131034209;
        public static int primary_accent = 2131034866;
        public static int secondary_accent = 2131034877;
        public static int surface = 2131034882;
        public static int text_primary = 2131034889;
        public static int text_secondary = 2131034890;
        public static int white = 2131034895;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_jockey = 2131165327;
        public static int ic_launcher_background = 2131165329;
        public static int ic_launcher_foreground = 2131165330;
        public static int ic_trainer = 2131165339;
        public static int ic_weight = 2131165340;
        public static int race_banner = 2131165414;
        public static int race_bannerplaystore2 = 2131165415;
        public static int rounded_corner_background = 2131165416;

        private drawable() {
        }
    }

    public static final class id {
        public static int adContainer = 2131230790;
        public static int apiKeyInput = 2131230802;
        public static int datePickerButton = 2131230862;
        public static int expertToggle = 2131230909;
        public static int headerTitle = 2131230935;
        public static int horseForm = 2131230944;
        public static int horseName = 2131230945;
        public static int horseWeight = 2131230946;
        public static int jockeyName = 2131230963;
        public static int meetingName = 2131231002;
        public static int progressBar = 2131231091;
        public static int raceGoingTextView = 2131231094;
        public static int racePrizeTextView = 2131231095;
        public static int raceTime = 2131231096;
        public static int racesRecyclerView = 2131231097;
        public static int resultsRecyclerView = 2131231102;
        public static int saveApiKeyButton = 2131231110;
        public static int scoreLabel = 2131231115;
        public static int sortSpinner = 2131231149;
        public static int splashImage = 2131231153;
        public static int totalPoints = 2131231212;
        public static int trainerName = 2131231214;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_api_key = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_race_list = 2131427358;
        public static int activity_race_selection = 2131427359;
        public static int activity_splash = 2131427360;
        public static int custom_toolbar_title = 2131427362;
        public static int dialog_disclaimer = 2131427378;
        public static int item_meeting_header = 2131427381;
        public static int item_race_result = 2131427382;
        public static int item_race_selection = 2131427383;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_HorseRacePredictor = 2131755562;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
