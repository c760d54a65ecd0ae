/*
 * Produces an XML invoice export from Hashtable data: a declaration, a namespaced szamlak root, a
 * block of batch check data, one szamla element per invoice, and the closing tag. make_xml writes
 * the whole document to a UTF-8 file in one pass. The three make_*_xml_string methods return the
 * same pieces separately (opening part, one invoice, closing tag) for a caller to join in that
 * order. Every line goes through w, and values are concatenated into tags as stored; only names
 * and address parts are escaped by myreplace.
 */
package tools;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import utilities.prov_Logger;

public class NAVcheck {

    /**
     * Logger used by getVdata when a per-item value cannot be read.
     */
    static prov_Logger sc ;
    private static String CharSetName = "utf-8";
    private static String headline = "<?xml version=\"1.0\" encoding=\""+CharSetName+"\"?>";
    private static String line1    = "<szamlak xmlns=\"http://schemas.nav.gov.hu/2013/szamla\">";
    private static String lastline = "</szamlak>";
    //-----------------------------------------------------------------------------------------------------------------

    public static String make_fej_xml_string(Hashtable ht)
    {
        // The writer wraps a StringWriter, so the empty catch only guards the declared
        // IOException; the result has no closing root tag.
        StringWriter sw = new StringWriter();
        BufferedWriter bw = new BufferedWriter(sw);
        try {
            w(bw, headline);
            w(bw, line1);
            wcheckdata(bw, ht);
            bw.flush();
            bw.close();
        } catch (IOException e) { }
        return sw.toString();
    }
    public static String make_one_xml_string(Hashtable ht)
            throws Exception {

        StringWriter sw = new StringWriter();
        BufferedWriter bw = new BufferedWriter(sw);

        // Any missing header field or unparsable amount surfaces here as an exception to the
        // caller.
        wone(bw, ht);

        bw.flush();
        bw.close();
        return sw.toString();
    }

    /**
     * The table is ignored; the closing tag is returned without the line break that w would add.
     */
    public static String make_veg_xml_string(Hashtable ht)
    {
        return lastline;
    }

    //-----------------------------------------------------------------------------------------------------------------
    public static void make_xml(String filename, Hashtable ht)
    {
        // Any failure, including a missing or non-Vector szamlak entry, is rethrown as an
        // unchecked RuntimeException.
        try {
            BufferedWriter writer =
                    new BufferedWriter(
                            new OutputStreamWriter(
                                    new FileOutputStream(filename), CharSetName));

            w(writer, headline);
            w(writer, line1);

            wcheckdata(writer, ht);

            // The loop runs once per element of "szamlak" and writes the invoice held in that
            // element.
            Vector v = (Vector) ht.get("szamlak");
            for (int i = 0; i < v.size() ; i++) {
                // Each element must itself be a Hashtable holding one invoice's fields.
                wone(writer, (Hashtable) v.get(i));
            }

            w(writer, lastline);
            writer.flush();
            writer.close();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    //-----------------------------------------------------------------------------------------------------------------

    private static void wone(BufferedWriter writer, Hashtable data)
            throws Exception
    {
        // When these two currency codes are equal, tax amounts are copied as they are; otherwise
        // they are converted with cur_loc_rate.
        String cur_local = (String) data.get("default_currency");
        String cur_bill  = (String) data.get("umasskf_frm_sskf_pz_id_lkp");

        w(writer, "<szamla>");

        w(writer, "<fejlec>");
        w(writer, "<szlasorszam>" + data.get("umasskf_frm_sskf_fullid") + "</szlasorszam>");
        String szlatipus_methis =  (String) data.get("umasskf_frm_sskf_nm"); //nev vagy kod
        // Type 3 is written when the stored value is 10027 or 484, and type 1 for anything else; a
        // missing value throws NullPointerException.
        String szlatipus = (szlatipus_methis.equals("10027")  || szlatipus_methis.equals("484") ? "3" : "1");
        w(writer, "<szlatipus>" + szlatipus + "</szlatipus>"); //"1" ill. 3
        // Dates arrive in dotted form and come out dashed, so yyyy.mm.dd becomes yyyy-mm-dd.
        w(writer, "<szladatum>" + datereplace ((String) data.get("umasskf_frm_sskf_d_k")) + "</szladatum>");
        w(writer, "<teljdatum>" + datereplace ((String) data.get("umasskf_frm_sskf_d_t")) + "</teljdatum>");
        w(writer, "</fejlec>");
        // -----------------------------------------------------------------------------------------------------------
        w(writer, "<szamlakibocsato>");
        w(writer, "<adoszam>" + ((String) data.get("umasskf_frm_sskf_kp_sid_asz_lkp")).trim() + "</adoszam>");
        String firm = myreplace((String) data.get("umasskf_frm_sskf_kp_sid_nm_lkp")) ;
        // The escaped name is cut to its first 100 characters.
        w(writer, "<nev>" + firm.substring(0, Math.min(100, firm.length())) + "</nev>");
        wcim(writer, data, 0);
        w(writer, "</szamlakibocsato>");

        w(writer, "<vevo>");
        // The buyer's tax number is optional: an empty value after trimming omits the element, but
        // a missing key throws NullPointerException.
        String adoszam = ((String) data.get("umasskf_frm_sskf_vp_sid_asz_lkp")).trim();
        if (adoszam.length() > 0)
            w(writer, "<adoszam>"  + adoszam + "</adoszam>");
        String partner = myreplace((String) data.get("umasskf_frm_sskf_vp_sid_nm_lkp")) ;
        w(writer, "<nev>" + partner.substring(0, Math.min(100, partner.length())) + "</nev>" );
        wcim(writer, data, 1);
        w(writer, "</vevo>");

        // szamlatetelek
        Vector v = (Vector)data.get("umasskt_frm_sskt_at_sid_nm_lkp");
        // The item count comes from the product-name vector. Every other item vector is read at
        // the same index, and a missing entry becomes an empty string through getVdata.
        for (int i= 0; i < v.size(); i++) {
            w(writer, "<termek_szolgaltatas_tetelek>");
            wonetetel(writer, data, i);
            w(writer, "</termek_szolgaltatas_tetelek>");
        }

        // penznem
        w(writer, "<nem_kotelezo>");
        w(writer, "<penznem>" + cur_bill + "</penznem>");
        w(writer, "</nem_kotelezo>");

        // vegosszeg
        w(writer, "<osszesites>");
        w(writer, "<afarovat>");
        // One afarovat element wraps all tax-rate groups; each index of the rate vector writes the
        // net, rate, tax and gross values for that group.
        v = (Vector) data.get("umasskt_frm_sskt_ak_lkp_ve");

        for (int i = 0; i < v.size(); i++) {
            String cur_rate = (String) data.get("cur_loc_rate") ;
            String bill_tax = getVdata(data, "umasskt_frm_sskt_afa_ve", i);
            String local_tax = null;
            if (cur_local.compareTo(cur_bill) == 0) {
                local_tax = bill_tax;
            } else {
                // Tax 12.50 at rate 310.25 gives 3878.125, rounded half-up to two places as
                // 3878.13. An empty or non-numeric amount or rate throws NumberFormatException.
                BigDecimal bdLocalTax = new BigDecimal(bill_tax).multiply(new BigDecimal(cur_rate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                local_tax = bdLocalTax.toString();
            }

            w(writer, "<nettoar>"  + getVdata(data, "umasskt_frm_sskt_nert_ve", i) + "</nettoar>");
            // R drops a trailing percent sign, so 5% is written as 5.
            w(writer, "<adokulcs>" + R(getVdata(data, "umasskt_frm_sskt_ak_lkp_ve", i)) + "</adokulcs>");
            w(writer, "<adoertek>" + local_tax + "</adoertek>");
            w(writer, "<bruttoar>" + getVdata(data, "umasskt_frm_sskt_bar_ve", i) + "</bruttoar>");
        }
        w(writer, "</afarovat>");

        w(writer, "<vegosszeg>");
        // Net and gross totals are written in the invoice currency as stored; only the VAT total
        // goes through the currency conversion.
        w(writer, "<nettoarossz>" + data.get("umasskf_frm_sskf_s_ne") + "</nettoarossz>");
        {
            String cur_rate = (String) data.get("cur_loc_rate");
            String bill_tax = (String) data.get("umasskf_frm_sskf_s_af");
            String local_tax = null;
            if (cur_local.compareTo(cur_bill) == 0) {
                local_tax = bill_tax;
            } else {
                BigDecimal bdLocalTax = new BigDecimal(bill_tax).multiply(new BigDecimal(cur_rate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                local_tax = bdLocalTax.toString();
            }
            w(writer, "<afaertekossz>" + local_tax + "</afaertekossz>");
        }
        w(writer, "<bruttoarossz>" + data.get("umasskf_frm_sskf_s_br")   + "</bruttoarossz>");
        w(writer, "<afa_tartalom>" + R((String) data.get("umasskf_frm_afak")) + "</afa_tartalom>");
        w(writer, "</vegosszeg>");

        w(writer, "</osszesites>");

        w(writer, "</szamla>");
    }
    //--------------------------------------------------------------------------

    private static String R(String s)
    {
        // Only one trailing % is removed; any other text is returned unchanged.
        if(s.endsWith("%"))
            return s.substring(0, s.length()-1);
        return s;
    }
    //--------------------------------------------------------------------------

    private static void wcim(BufferedWriter writer, Hashtable data, int i)
            throws IOException
    {
        // Index 0 reads the issuer's address fields and any other index reads the buyer's; wone
        // passes 0 for szamlakibocsato and 1 for vevo.
        if (i == 0) {
            w(writer, "<cim>");
            String zip =  (String) data.get("umasskf_frm_sskf_kp_a_id_z_lkp");
            // Postcodes shorter than 4 characters are replaced by ???? and longer ones are cut to
            // 10, so 12 becomes ???? and 123456789012 becomes 1234567890. A missing postcode
            // throws NullPointerException.
            if(zip.length()<4)
                zip = "????";
            if(zip.length()>10)
                zip = zip.substring(0, 10);
            w(writer, "<iranyitoszam>" + zip + "</iranyitoszam>");
            // String.valueOf turns a missing town or street into the text null instead of
            // throwing.
            w(writer, "<telepules>" + myreplace(String.valueOf(data.get("umasskf_frm_sskf_kp_a_id_v_lkp"))) + "</telepules>");
            w(writer, "<kozterulet_neve>" + myreplace(String.valueOf(data.get("umasskf_frm_sskf_kp_a_id_u_lkp"))) + "</kozterulet_neve>");
            w(writer, "</cim>");
        } else {
            w(writer, "<cim>");
            String zip =  (String) data.get("umasskf_frm_sskf_vp_a_id_z_lkp");
            if(zip.length()<4)
                zip = "????";
            if(zip.length()>10)
                zip = zip.substring(0, 10);
            w(writer, "<iranyitoszam>" + zip + "</iranyitoszam>");
            w(writer, "<telepules>" + myreplace(String.valueOf(data.get("umasskf_frm_sskf_vp_a_id_v_lkp"))) + "</telepules>");
            w(writer, "<kozterulet_neve>" + myreplace(String.valueOf(data.get("umasskf_frm_sskf_vp_a_id_u_lkp"))) + "</kozterulet_neve>");
            w(writer, "</cim>");
        }
    }
    //-----------------------------------------------------------------------------------------------------------------

    private static void wonetetel(BufferedWriter writer, Hashtable ht, int i)
            throws Exception
    {
                    // Writes one item's fields from the parallel vectors at index i; only the
                    // product name is escaped and cut to 100 characters.
                    String mattername = myreplace(getVdata(ht,"umasskt_frm_sskt_at_sid_nm_lkp", i));
                    w(writer, "<termeknev>"   + mattername.substring(0, Math.min(100, mattername.length())) + "</termeknev>");
                    w(writer, "<besorszam>"   + getVdata(ht,"umasskt_frm_sskt_at_sid_vtsz_lkp", i) + "</besorszam>");
                    w(writer, "<menny>"       + getVdata(ht,"umasskt_frm_sskt_men", i) + "</menny>");
                    w(writer, "<mertekegys>"  + getVdata(ht,"umasskt_frm_sskt_at_sid_megy_lkp", i) + "</mertekegys>");
                    w(writer, "<nettoar>"     + getVdata(ht,"umasskt_frm_sskt_nert", i) + "</nettoar>");
                    w(writer, "<nettoegysar>" + getVdata(ht,"umasskt_frm_sskt_nar", i) + "</nettoegysar>");
                    w(writer, "<adokulcs>"    + getVdata(ht,"umasskt_frm_sskt_ak", i) + "</adokulcs>");
                    {
                        String cur_local = (String) ht.get("default_currency") ;
                        String cur_bill  = (String) ht.get("umasskf_frm_sskf_pz_id_lkp");
                        String cur_rate  = (String) ht.get("cur_loc_rate") ;
                        String bill_tax = getVdata(ht,"umasskt_frm_sskt_afa", i) ;
                        String local_tax = null;
                        if (cur_local.compareTo(cur_bill) == 0) {
                            local_tax = bill_tax;
                        } else {
                            // Same half-up, two-place conversion as in the tax-rate groups,
                            // applied to this item's tax.
                            BigDecimal bdBillTax = new BigDecimal(bill_tax);
                            if(bdBillTax==null) throw new Exception("Szamla ado null");
                            BigDecimal bdCurRate = new BigDecimal(cur_rate);
                            if(bdCurRate==null) throw new Exception("Arfolyam null");
                            BigDecimal bdLocalTax = bdBillTax.multiply(bdCurRate);
                            if(bdLocalTax==null) throw new Exception("Helyi ado null");
                            bdLocalTax= bdLocalTax.setScale(2, BigDecimal.ROUND_HALF_UP);
                            local_tax = bdLocalTax.toString();
                        }
                        w(writer, "<adoertek>" + local_tax + "</adoertek>");
                    }
                    w(writer, "<bruttoar>"    + getVdata(ht,"umasskt_frm_sskt_bar", i) + "</bruttoar>");
    }

    //-----------------------------------------------------------------------------------------------------------------


    private static String getVdata(Hashtable ht,  String key, int ind)
    {
        try {
            // A missing key, a non-Vector value, an index out of range or a non-String element is
            // logged and yields an empty string.
            return (String) ((Vector) ht.get(key)).get(ind);
        } catch (Exception e) {
            sc.log("getVdata", e);
            return "";
        }
    }
    //-----------------------------------------------------------------------------------------------------------------

    private static String myreplace(String s)
    {
        // '&' must be escaped first so the other entities are not escaped twice
        String escaped = s.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace("\'", "&apos;")
                .replace("\"", "&quot;")
                .replace(">", "&gt;");
        // A&B <x> becomes A&amp;B &lt;x&gt;; a null input throws NullPointerException.
        return escaped;
    }
    private static String datereplace(String s)
    {
        // Every dot is replaced, not only the first.
        String escaped = s.replace(".", "-")   ;
        return escaped;
    }
    //-----------------------------------------------------------------------------------------------------------------

    private static void wcheckdata (BufferedWriter writer, Hashtable ht)
            throws IOException
    {
        // Check data is written in this order: export date, invoice count, start and end time,
        // then first and last invoice number. The three time values get dots turned into dashes
        // and throw NullPointerException if missing, while a missing count or invoice number is
        // written as null.
        String  export_datuma   = (String) ht.get("export_datuma");
        w(writer, "<export_datuma>" + datereplace(export_datuma) + "</export_datuma>");

        String  export_szla_db  = (String) ht.get("export_szla_db");
        w(writer, "<export_szla_db>" + export_szla_db + "</export_szla_db>");

        String  kezdo_ido       = (String) ht.get("kezdo_ido");
        w(writer, "<kezdo_ido>" + datereplace(kezdo_ido) + "</kezdo_ido>");

        String  zaro_ido        = (String) ht.get("zaro_ido");
        w(writer, "<zaro_ido>" + datereplace(zaro_ido)  + "</zaro_ido>");

        String  kezdo_szla_szam = (String) ht.get("kezdo_szla_szam");
        w(writer, "<kezdo_szla_szam>" + kezdo_szla_szam + "</kezdo_szla_szam>");

        String  zaro_szla_szam  = (String) ht.get("zaro_szla_szam");
        w(writer, "<zaro_szla_szam>" + zaro_szla_szam + "</zaro_szla_szam>");
    }
    //-----------------------------------------------------------------------------------------------------------------

    private static void w(BufferedWriter writer, String s) throws IOException
    {
        // newLine uses the platform line separator, so the file's line endings depend on the host.
        writer.write(s);
        writer.newLine();
    }
    //-----------------------------------------------------------------------------------------------------------------

}
