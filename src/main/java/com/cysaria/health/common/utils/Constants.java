/*
 * Holds app-wide configuration: a native library loaded at class initialization supplies a key
 * used to decrypt an embedded Base64 AES value. Service endpoint URLs are composed from host and
 * port fields, and plain string constants name preference files and keys. Static fields initialize
 * in textual order, so each URL reads only values declared above it.
 */
package com.cysaria.health.common.utils;

import com.cysaria.health.common.utils.crypto.Base64AesDecryptor;

public class Constants {

    static {
        // Runs once, when the class initializes and before any native call resolves; if the
        // library cannot load, an UnsatisfiedLinkError aborts class initialization and every later
        // use of Constants fails.
        System.loadLibrary("SecretKeyLib");
    }

    // Decrypts the embedded value with the key supplied by the native library.
    public static String getDecryptedConfig() {
        return Base64AesDecryptor.decrypt(getSecretKey(), "nhh+HyHR/RUcy7dwHGKNR1qn7tr0xXUWCTsCeSb8Hp8=");
    }
    /**
     * Delegates to the native method, so it also depends on the library loaded above.
     */
    public static String secretKey() {
        return getSecretKey();
    }

    /**
     * Bound at run time to the implementation in SecretKeyLib; calling it before that library
     * loads would throw UnsatisfiedLinkError.
     */
    public static native String getSecretKey();

    public static String healthHost = "http://health.healthapp.example";
    public static String wwwHost = "http://www.healthapp.example";
    public static String healthBaseUrl = healthHost + ":8221/";
    public static String wwwBaseUrl = wwwHost + ":8212/";
    public static String commonServiceWsdl = healthBaseUrl + "health/services/soap/health/common?wsdl";
    public static String palServiceWsdl = healthBaseUrl + "/health/services/soap/health/pal?wsdl";
    public static String doctorServiceWsdl = healthBaseUrl + "health/services/soap/health/doctor?wsdl";
    /**
     * Only this endpoint uses the www host and port 8212; the other service URLs use the health
     * host on port 8221.
     */
    public static String emrServiceWsdl = wwwBaseUrl + "firstDiagnosis/services/soap/emrInstance?wsdl";
    public static String diagnosisServiceWsdl = healthBaseUrl + "health/services/soap/health/diagnosis?wsdl";
    public static String shoppingServiceWsdl = healthBaseUrl + "health/services/soap/health/shopping?wsdl";
    public static String imageUrl = healthBaseUrl + "/health/attachment/image/";

    public static String doctorDrugOrderKey = "doctor_drug_order";
    public static String timeKey = "time";
    public static String drugHistoryKey = "drug_history";
    public static String drugShoppingCartKey = "drug_shopping_cart";
    public static String prescribedDrugShoppingCartKey = "prescribed_drug_shopping_cart";
    public static String lastTimeKey = "last_time";
    public static String lastRegisterTimeKey = "last_register_time";
    public static String versionKey = "version";
    public static String consultationIntroduceKey = "consultation_introduce";
    public static String patientIntroduceKey = "patient_introduce";
    public static String associatedHospitalIntroduceKey = "associated_hospital_introduce";
    public static String associatedHospitalAccountIntroduceKey = "associated_hospital_account_introduce";
    public static String medicationGuideIntroduceKey = "medication_guide_introduce";

    public static String loginPrefsName = "login";
    public static String userIdKey = "userid";
    public static String chatIdKey = "chatid";
    public static String doctorAccountKey = "doctor_account";
    public static String doctorPasswordKey = "doctor_password";
    public static String usernameKey = "username";
    public static String photoIdKey = "photoid";
    public static String doctorPhoneKey = "doctor_phone";
    public static String doctorEmailKey = "doctor_email";
    public static String doctorRealNameKey = "doctor_real_name";
    public static String doctorIdentityCardKey = "doctor_identity_card";
    public static String doctorAreaKey = "doctor_area";
    public static String doctorHospitalKey = "doctor_hospital";
    public static String doctorDescriptionKey = "doctor_description";
    public static String doctorPostKey = "doctor_post";
    public static String doctorAuditKey = "doctor_audit";
    public static String doctorDefaultDeliveryAddressIdKey = "doctor_default_delivery_address_id";

    // Names MedicationCache reads; the keys are the ones above.
    public static String SP_KEY_MEDICATIONS = drugShoppingCartKey;
    public static String SP_KEY_RESERVED_MEDICATIONS = prescribedDrugShoppingCartKey;
    public static String SP_KEY_SEARCH_HISTORY = drugHistoryKey;
    /**
     * The value is copied once at initialization, so reassigning doctorDefaultDeliveryAddressIdKey
     * later does not change it; the same holds for the two aliases above.
     */
    public static String SP_KEY_TOKEN = doctorDefaultDeliveryAddressIdKey;
    /**
     * This file name pairs with SP_KEY_TOKEN, so the token is stored as
     * "doctor_default_delivery_address_id" in "delivery_address".
     */
    public static String SP_NAME_TOKEN = "delivery_address";
    public static String SP_NAME_USER_SESSION = "user_session";

    // The FileProvider of AndroidManifest.xml: camera and crop intents get content URIs of this authority.
    public static final String FILE_PROVIDER_AUTHORITY = "com.cysaria.health.fileprovider";

}
