package com.melrodex.nfclib;

/**
 * Wrapper for resource files
 */
public final class R {

    private R() {}

    public static final class string {
        private string() {}

        public static final int access_denied = 2132017179;
        public static final int action_not_authorized = 2132017237;
        public static final int active = 2132017238;
        public static final int agent_authenticated = 2132017240;
        public static final int agent_missing_ese = 2132017241;
        public static final int agent_missing_maybe_sim = 2132017242;
        public static final int agent_missing_sim = 2132017243;
        public static final int agent_missing_sse = 2132017244;
        public static final int agent_unauthenticated = 2132017245;
        public static final int aid_not_authorized = 2132017246;
        public static final int already_active = 2132017254;
        public static final int android_version_incompatible = 2132017255;
        public static final int another_session_in_progress = 2132017259;
        public static final int bad_certificate = 2132017391;
        public static final int bad_signature = 2132017392;
        public static final int black_listed = 2132017393;
        public static final int blacklisted = 2132017394;
        public static final int created = 2132017621;
        public static final int data_not_connected = 2132017626;
        public static final int date_format_iso_8601 = 2132017627;
        public static final int deactivated = 2132017628;
        public static final int delete_for_update = 2132017651;
        public static final int delete_in_progress = 2132017652;
        public static final int deleted = 2132017653;
        public static final int deleting = 2132017654;
        public static final int desactivated_service = 2132017655;
        public static final int device_capability = 2132017657;
        public static final int device_root = 2132017658;
        public static final int eligibility_error = 2132017872;
        public static final int eligible = 2132017873;
        public static final int gsm_not_connected = 2132017899;
        public static final int iccid_cannot_read = 2132017923;
        public static final int iccid_install_complete = 2132017924;
        public static final int iccid_install_needed = 2132017925;
        public static final int iccid_new = 2132017926;
        public static final int iccid_permission_insufficient = 2132017927;
        public static final int incompatible_se = 2132017930;
        public static final int incomplete_deployment = 2132017931;
        public static final int install_for_update = 2132017933;
        public static final int install_in_progress = 2132017934;
        public static final int install_progress_checkelig = 2132017935;
        public static final int install_progress_startinstall = 2132017936;
        public static final int installed = 2132017937;
        public static final int insufficient = 2132017938;
        public static final int internal_error = 2132017940;
        public static final int internal_server_error = 2132017941;
        public static final int lost = 2132017955;
        public static final int lost_or_stolen = 2132017956;
        public static final int missing_mobile_environment_component = 2132018269;
        public static final int mmi_authorized = 2132018270;
        public static final int mmi_deactivated = 2132018271;
        public static final int mmi_unauthorized = 2132018272;
        public static final int mmi_unavailable = 2132018273;
        public static final int mobile_subscription_eligibility = 2132018274;
        public static final int network_error = 2132018391;
        public static final int nfc_agent_bad_version = 2132018409;
        public static final int nfc_not_bound_error = 2132018410;
        public static final int nfc_not_enabled = 2132018411;
        public static final int nfc_not_installed_error = 2132018412;
        public static final int nfc_unavailable = 2132018413;
        public static final int no_ciphered_key_found = 2132018414;
        public static final int no_reader_available = 2132018415;
        public static final int not_deployed = 2132018416;
        public static final int notifProceedAfterAgentInstalledTitle = 2132018419;
        public static final int notifProceedAfterAgentInstalledTxt = 2132018420;
        public static final int notifchanneldescr = 2132018421;
        public static final int ok = 2132018433;
        public static final int open_channel_error = 2132018462;
        public static final int open_mobile_api_unsupported = 2132018463;
        public static final int other_reasons = 2132018464;
        public static final int permission_insufficient = 2132018472;
        public static final int perso_cannot_read_file = 2132018474;
        public static final int perso_file_not_found = 2132018475;
        public static final int personalized = 2132018476;
        public static final int pf_busy = 2132018477;
        public static final int retry_delete = 2132018536;
        public static final int retrying_install = 2132018537;
        public static final int se_capability = 2132018793;
        public static final int se_unavailable = 2132018794;
        public static final int send_form_ok = 2132018802;
        public static final int server_error = 2132018803;
        public static final int service_deployment_enrolled = 2132018804;
        public static final int service_nfc_deactivated = 2132018805;
        public static final int service_nfc_instance_incorrect = 2132018806;
        public static final int service_nfc_unavailable = 2132018807;
        public static final int stolen = 2132018971;
        public static final int sufficient = 2132018972;
        public static final int suspended = 2132018974;
        public static final int terminated = 2132018984;
        public static final int transmit_error = 2132019909;
        public static final int unknown_error = 2132019925;
        public static final int updated = 2132019926;
        public static final int melrodex_pf_url_debug = 2132019933;
        public static final int melrodex_pf_url_prod = 2132019934;
    }
}
