// Stands in for the country picker library's Country (com.mukesh.countrypicker, not served): the ISO
// countries that java.util.Locale knows, named in the default locale, with their international dial codes.
package com.mukesh.countrypicker;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Country {

    private static final String DIAL_CODES = "AD376AE971AF93AG1268AI1264AL355AM374AO244AQ672AR54AS1684AT43AU61AW297AX358AZ994"
            + "BA387BB1246BD880BE32BF226BG359BH973BI257BJ229BL590BM1441BN673BO591BQ599BR55BS1242BT975BW267BY375BZ501"
            + "CA1CC61CD243CF236CG242CH41CI225CK682CL56CM237CN86CO57CR506CU53CV238CW599CX61CY357CZ420"
            + "DE49DJ253DK45DM1767DO1809DZ213EC593EE372EG20EH212ER291ES34ET251FI358FJ679FK500FM691FO298FR33"
            + "GA241GB44GD1473GE995GF594GG44GH233GI350GL299GM220GN224GP590GQ240GR30GS500GT502GU1671GW245GY592"
            + "HK852HN504HR385HT509HU36ID62IE353IL972IM44IN91IO246IQ964IR98IS354IT39JE44JM1876JO962JP81"
            + "KE254KG996KH855KI686KM269KN1869KP850KR82KW965KY1345KZ7LA856LB961LC1758LI423LK94LR231LS266LT370LU352LV371LY218"
            + "MA212MC377MD373ME382MF590MG261MH692MK389ML223MM95MN976MO853MP1670MQ596MR222MS1664MT356MU230MV960MW265MX52MY60MZ258"
            + "NA264NC687NE227NF672NG234NI505NL31NO47NP977NR674NU683NZ64OM968PA507PE51PF689PG675PH63PK92PL48PM508PN64PR1787PS970PT351PW680PY595"
            + "QA974RE262RO40RS381RU7RW250SA966SB677SC248SD249SE46SG65SH290SI386SJ47SK421SL232SM378SN221SO252SR597SS211ST239SV503SX1721SY963SZ268"
            + "TC1649TD235TG228TH66TJ992TK690TL670TM993TN216TO676TR90TT1868TV688TW886TZ255UA380UG256US1UY598UZ998"
            + "VA379VC1784VE58VG1284VI1340VN84VU678WF681WS685YE967YT262ZA27ZM260ZW263";

    private final String code, name;
    private String dialCode;

    private Country(String code, String name, String dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    /** The row text of the picker: the ISO code stands where a flag would be. */
    @Override
    public String toString() {
        return code + "   " + name + " (" + dialCode + ")";
    }

    public static List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            Matcher dialCode = Pattern.compile(code + "(\\d+)").matcher(DIAL_CODES);
            if (dialCode.find()) countries.add(new Country(code, new Locale("", code).getDisplayCountry(), "+" + dialCode.group(1)));
        }
        countries.sort(Comparator.comparing(Country::getName, Collator.getInstance()));
        return countries;
    }

    /** The country of the SIM card, or null when the device reports none. */
    public static Country getCountryFromSIM(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        for (Country country : getAllCountries()) if (country.code.equalsIgnoreCase(telephony.getSimCountryIso())) return country;
        return null;
    }
}
