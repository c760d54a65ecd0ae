package teltavel;
import datastore.lab_certattr;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lab_certitem;
import datastore.stk_matter_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services{

    static prov_Logger sc;

   /**
    * builds a certificate with all its items and sub data; coded values are
    * translated into the requested certificate language
    */
         public QueryResponse getcertdata(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        DefaultTableModel out_dtm=null;
        String[] par = {"id","certlang","isdetails"};
        datastore.lab_certhead certificate_head = new datastore.lab_certhead();
        datastore.lab_certificate certificate_item;
        Vector v_certs = new Vector();
        boolean isdetails=false;
        try{

            // All three parameters are required even when isdetails is 0; a missing one fails the
            // call with empty_parameter followed by its name.
            if(par!=null){
                for(int i=0;i<par.length;i++){
                    if(ht.get(par[i])==null)throw new Exception ("empty_parameter"+par[i]);
                }
            }
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            String certlang;
            certlang=(String)ht.get("certlang");

            String s;
            s=(String)ht.get("isdetails");
            // Only the exact trimmed value 1 enables details; anything else, including null, turns
            // them off.
            isdetails=(s==null?false:s.trim().compareTo("1")==0);
            ResultSet rsh,rsi;
            String wherecond = " AND ID = {id}";

            // isoutcert switches every query to the LAB2_ tables. In that case numeric values are
            // rounded in SQL: net to 2 decimals, min, max and values to 3. Those queries also read
            // the extra link columns of the head.
            boolean isoutcert=ht.get("isoutcert")!=null && ((String)ht.get("isoutcert")).compareTo("1")==0;

            if(isoutcert){
                rsh=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(SID_P_C AS VARCHAR) AS sid_partnerc," +
                "N_P_C AS name_partnerc," +
                "P_AD_C AS address_partnerc," +
                "CNR AS certdoc_number," +
                "REF AS ref," +
                "DN AS deliverynumber," +
                "CAST(SID_P_S AS VARCHAR) AS sid_partners," +
                "N_P_S AS name_partners," +
                "P_AD_S AS address_partners," +
                "FID_P_S AS fid_partners," +
                "to_char(GD,'{timeformat}') AS generate_date," +
                "LN AS langname," +
                "CAST(ID_DH AS VARCHAR) AS id_deliv," +
                "CAST(ID_MH AS VARCHAR) AS id_storemove," +
                "CAST(ID_SA AS VARCHAR) AS id_sale" +
                " FROM {session_schema}.LAB2_CH" +
                " WHERE IV = 1" + wherecond,ht));
            }else{
                rsh=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc," +
                "N_P_C AS name_partnerc," +
                "P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref," +
                "DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners," +
                "N_P_S AS name_partners,P_AD_S AS address_partners," +
                "FID_P_S AS fid_partners," +
                "to_char(GD,'{timeformat}') AS generate_date," +
                "LN AS langname" +
                " FROM {session_schema}.LAB_CH" +
                " WHERE IV = 1" + wherecond,ht));
            }

            
            // A null result from the executor is taken as a database failure. The error message
            // key then goes into the response.
            if(rsh==null)throw new Exception ("msg_dbop_failed");
            // Only the first matching head row is used; any further rows are ignored.
            if (rsh.next()){

                certificate_head=new datastore.lab_certhead();
                certificate_head.db_id=rsh.getString("id");
                certificate_head.db_name_partnerc=rsh.getString("name_partnerc");
                certificate_head.db_fid_partners=rsh.getString("fid_partners");
                certificate_head.db_sid_partnerc=rsh.getString("sid_partnerc");
                certificate_head.db_address_partnerc=rsh.getString("address_partnerc");
                certificate_head.db_certdoc_number=rsh.getString("certdoc_number");
                certificate_head.db_ref=rsh.getString("ref");
                certificate_head.db_deliverynumber=rsh.getString("deliverynumber");
                certificate_head.db_sid_partners=rsh.getString("sid_partners");
                certificate_head.db_name_partners=rsh.getString("name_partners");
                certificate_head.db_address_partners=rsh.getString("address_partners");
                certificate_head.db_generate_date=rsh.getString("generate_date");
                certificate_head.db_note=rsh.getString("note");
                certificate_head.db_lastmoddate=rsh.getString("md");
                certificate_head.db_id_usermod=rsh.getString("msg_userlastmod_hdr");
                // Item, attribute and serial-number lookups all read db_langname later, so a
                // missing head row must stop the call here. Otherwise every language comparison
                // below would fail on a null.
                certificate_head.db_langname=rsh.getString("langname");
                // An empty or null modifier id is sent as -1 so that the user-name lookup always
                // gets a key.
                certificate_head.db_usermod=bl_law_mainservices.getusername(certificate_head.db_id_usermod!=null && certificate_head.db_id_usermod.trim().compareTo("")!=0?certificate_head.db_id_usermod:"-1", c, ht);
            }
            rsh.close();

            // Reached when no valid head row matched the id, or when the row's LN column is null.
            // Either way the call fails with msg_dbop_failed and the response is marked
            // unsuccessful.
            if(certificate_head.db_langname==null){
                throw new Exception ("msg_dbop_failed");
            }

            // From here {id} is matched against the item's head reference instead of the head's
            // own ID.
            wherecond = " AND ID_CH = {id}";

            String itemid=(String)ht.get("itemid");
            itemid=itemid!=null?itemid.trim():itemid;
            // A single item is selected only for a real id; null, empty, -1 and 0 all mean that
            // every item of the certificate is returned.
            if(itemid!=null && itemid.compareTo("")!=0 && itemid.compareTo("-1")!=0 && itemid.compareTo("0")!=0){
                wherecond=wherecond.concat(" AND ID={itemid}");
            }

            if(isoutcert){
                rsi=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_PM AS VARCHAR) AS id_partnermatter," +
                "CSZ_PM AS cikkszam_partnermatter," +
                "CAST(SID_M AS VARCHAR) AS sid_matter," +
                "CAST(SID_PACK AS VARCHAR) AS sid_packmatter," +
                "CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter," +
                "N_PACK AS name_pack_pm," +
                "QUAL AS quality," +
                "QLCD AS quality_code," +
                "CAST(ROUND(NET,2) AS VARCHAR) AS netto," +
                "SI AS me," +
                "WP AS warranty_period," +
                "N_PM AS name_partnermatter," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS me_id_reg," +
                "CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg" +
                
                " FROM {session_schema}.LAB2_CI" +
                " WHERE IV = 1 " + wherecond,ht));
            }else{
                rsi=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_PM AS VARCHAR) AS id_partnermatter,CSZ_PM AS cikkszam_partnermatter," +
                "CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter," +
                "CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter," +
                "N_PACK AS name_pack_pm,QUAL AS quality,QLCD AS quality_code," +
                "CAST(NET AS VARCHAR) AS netto," +
                "SI AS me,WP AS warranty_period,N_PM AS name_partnermatter," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS me_id_reg," +
                "CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg" +
                " FROM {session_schema}.LAB_CI" +
                " WHERE IV = 1 " + wherecond,ht));
            }
            

            if(rsi==null)throw new Exception ("msg_dbop_failed");
            while (rsi.next()){
            certificate_item=new datastore.lab_certificate();
            certificate_item.db_id=rsi.getString("id");

            // A missing item id becomes -1, so id_ci below is never null when the detail queries
            // are built.
            certificate_item.db_id=certificate_item.db_id==null?"-1":certificate_item.db_id;

            certificate_item.db_id_certificate_head=rsi.getString("id_certificate_head");

            certificate_item.db_cikkszam_partnermatter=rsi.getString("cikkszam_partnermatter");
            certificate_item.db_id_partnermatter=rsi.getString("id_partnermatter");
            certificate_item.db_name_partnermatter=rsi.getString("name_partnermatter");

            certificate_item.db_sid_matter=rsi.getString("sid_matter");
            // A matter id of 0 means no matter, so no name lookup is made; the name also stays
            // null if the lookup returns nothing.
            if(certificate_item.db_sid_matter!=null && certificate_item.db_sid_matter.trim().compareTo("0")!=0){
                stk_matter_basedata matterdata=bl_stkm_services.getmatterdata(certificate_item.db_sid_matter, c, ht);
                certificate_item.mattername=matterdata==null?null:matterdata.mattername;
            }
            
            certificate_item.db_sid_packmatter=rsi.getString("sid_packmatter");
            if(certificate_item.db_sid_packmatter!=null && certificate_item.db_sid_packmatter.trim().compareTo("0")!=0){
                stk_matter_basedata matterdata=bl_stkm_services.getmatterdata(certificate_item.db_sid_packmatter, c, ht);
                certificate_item.name_packmatter=matterdata==null?null:matterdata.mattername;
            }

            certificate_item.db_id_pack_partnermatter=rsi.getString("id_pack_partnermatter");
            certificate_item.db_name_pack_pm=rsi.getString("name_pack_pm");

            s=rsi.getString("qual_id_reg");
            certificate_item.db_quality_id=s;
            // Translation happens only when the head's stored language differs from the requested
            // certlang and a dictionary register id exists. In every other case the stored text is
            // kept as is. The same rule is repeated for each translatable field below.
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                // Each dictionary call gets a new table holding the session parameters plus lang
                // and idreg. This keeps those keys from being written into the caller's ht.
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certificate_item.db_quality=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certificate_item.db_quality=rsi.getString("quality");
            }
            
            certificate_item.db_quality_code=rsi.getString("quality_code");
            certificate_item.db_netto=rsi.getString("netto");
            s=rsi.getString("me_id_reg");
            certificate_item.db_me_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certificate_item.db_me=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certificate_item.db_me=rsi.getString("me");
            }
            
            s=rsi.getString("warranty_id_reg");
            certificate_item.db_warranty_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certificate_item.db_warranty_period=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certificate_item.db_warranty_period=rsi.getString("warranty_period");
            }

            certificate_item.db_note=rsi.getString("note");
            certificate_item.db_lastmoddate=rsi.getString("md");
            certificate_item.db_id_usermod=rsi.getString("msg_userlastmod_hdr");
            certificate_item.db_usermod=bl_law_mainservices.getusername(certificate_item.db_id_usermod!=null && certificate_item.db_id_usermod.trim().compareTo("")!=0?certificate_item.db_id_usermod:"-1", c, ht);

            certificate_item.attributes=new Vector();
            certificate_item.items=new Vector();

            // id_ci is written into the caller's ht because the attribute and serial-number
            // queries fill {id_ci} from ht. The caller sees the key left set to the id of the last
            // item processed.
            ht.put("id_ci", certificate_item.db_id);

            // Without isdetails, each item is added with empty attributes and items vectors, and
            // the two detail queries per item are skipped.
            if (!isdetails) {
                v_certs.addElement(certificate_item);
                continue;
            }
            // The where condition is rebuilt per item here. wherecond was reused, so the item
            // filter set earlier no longer applies after this point.
            wherecond = " AND ID_CI = {id_ci}";

            ResultSet rsa,rs;

            if(isoutcert){
                rsa=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "N AS attrname," +
                "CAST(ROUND(MIN,3) AS VARCHAR) AS attrmin," +
                "CAST(ROUND(MAX,3) AS VARCHAR) AS attrmax," +
                "TXT AS attrtext," +
                "SI AS attrme," +
                "CAST(TXT_ID_REG AS VARCHAR) AS text_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS attrme_id_reg," +
                "CAST(N_ID_REG AS VARCHAR) AS attrname_id_reg" +
                " FROM {session_schema}.LAB2_CA" +
                " WHERE IV = 1" + wherecond,ht));
            }else{
                rsa=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "N AS attrname," +
                "CAST(MIN AS VARCHAR) AS attrmin," +
                "CAST(MAX AS VARCHAR) AS attrmax," +
                "TXT AS attrtext," +
                "SI AS attrme," +
                "CAST(TXT_ID_REG AS VARCHAR) AS text_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS attrme_id_reg," +
                "CAST(N_ID_REG AS VARCHAR) AS attrname_id_reg" +
                " FROM {session_schema}.LAB_CA" +
                " WHERE IV = 1" + wherecond,ht));
            }

            
            if(rsa==null)throw new Exception ("msg_dbop_failed");
            while (rsa.next()){
            datastore.lab_certattr certifcate_attrib=new datastore.lab_certattr();
            certifcate_attrib.db_id=rsa.getString("id");
            certifcate_attrib.db_id_certificate_head=rsa.getString("id_certificate_head");
            certifcate_attrib.db_id_certificate_item=rsa.getString("id_certificate_item");
            
            s=rsa.getString("attrname_id_reg");
            certifcate_attrib.db_attrname_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certifcate_attrib.db_attrname=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certifcate_attrib.db_attrname=rsa.getString("attrname");
            }
            
            certifcate_attrib.db_attrmin=rsa.getString("attrmin");
            certifcate_attrib.db_attrmax=rsa.getString("attrmax");
            
            s=rsa.getString("text_id_reg");
            certifcate_attrib.db_attrtext_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang", ht.get("certlang"));
                dictht.put("idreg", s);
                certifcate_attrib.db_attrtext=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certifcate_attrib.db_attrtext=rsa.getString("attrtext");
            }

            
            s=rsa.getString("attrme_id_reg");
            certifcate_attrib.db_attrme_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certifcate_attrib.db_attrme=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certifcate_attrib.db_attrme=rsa.getString("attrme");
            }

            certifcate_attrib.db_note=rsa.getString("note");
            certifcate_attrib.db_lastmoddate=rsa.getString("md");
            certifcate_attrib.db_id_usermod=rsa.getString("msg_userlastmod_hdr");
            certificate_item.attributes.addElement(certifcate_attrib);
            }
            rsa.close();


            // Serial numbers are loaded unless the caller put any value under noserialnumber; only
            // the key's presence matters.
            if(ht.get("noserialnumber")==null){
            // ORDER BY is appended after the ID_CI filter so that the final SQL ends with the
            // ordering clause. Rows then arrive in SN order.
            wherecond = " AND ID_CI = {id_ci} ORDER BY SN";
            lab_certitem serialnumberdata;
            
            if(isoutcert){
                rs=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "SN AS serial_number," +
                "CAST(ID_CA AS VARCHAR) AS id_certificate_attrib," +

                "CAST(ROUND(VAL,3) AS VARCHAR) AS value," +
                "TXTVAL AS text_value," +
                "SNLOG AS serial_number_log," +
                "CAST(SNNET AS VARCHAR) AS serial_number_netto," +
                "SNSI AS serialnumber_si," +
                "VALSI AS value_si," +
                "NA AS attrname," +
                "CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg" +
                
                " FROM {session_schema}.LAB2_CSN" +
                " WHERE IV = 1" + wherecond,ht));
            }else{
                rs=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "SN AS serial_number," +
                "CAST(ID_CA AS VARCHAR) AS id_certificate_attrib," +

                "CAST(VAL AS VARCHAR) AS value," +
                "TXTVAL AS text_value," +
                "SNLOG AS serial_number_log," +
                "CAST(SNNET AS VARCHAR) AS serial_number_netto," +
                "SNSI AS serialnumber_si," +
                "VALSI AS value_si," +
                "NA AS attrname," +
                "CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg" +
                
                " FROM {session_schema}.LAB_CSN" +
                " WHERE IV = 1" + wherecond,ht));
            }
            

            if(rs==null)throw new Exception ("msg_dbop_failed");
            while (rs.next()){
            serialnumberdata=new datastore.lab_certitem();
            serialnumberdata.db_id=rs.getString("id");
            
            serialnumberdata.db_attrname=rs.getString("attrname");
            serialnumberdata.db_id_certificate_head=rs.getString("id_certificate_head");
            serialnumberdata.db_id_certificate_attrib=rs.getString("id_certificate_attrib");
            serialnumberdata.db_id_certificate_item=rs.getString("id_certificate_item");
            serialnumberdata.db_serial_number_log=rs.getString("serial_number_log");
            serialnumberdata.db_serial_number=rs.getString("serial_number");
            // The unit shown for a serial number is the item's unit, already translated above when
            // needed. The value_si column of the row is kept separately.
            serialnumberdata.db_serialnumber_si=certificate_item.db_me;
            serialnumberdata.db_serial_number_netto=rs.getString("serial_number_netto");
            serialnumberdata.db_value=rs.getString("value");

            s=rs.getString("text_value_id_reg");
            serialnumberdata.db_text_value_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                serialnumberdata.db_text_value=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                serialnumberdata.db_text_value=rs.getString("text_value");
            }
            
            serialnumberdata.db_value_si=rs.getString("value_si");
            serialnumberdata.db_note=rs.getString("note");
            serialnumberdata.db_lastmoddate=rs.getString("md");
            serialnumberdata.db_id_usermod=rs.getString("msg_userlastmod_hdr");
            certificate_item.items.addElement(serialnumberdata);
            }
            rs.close();

            }

            
            v_certs.addElement(certificate_item);
            }
            rsi.close();

            // The response carries the head under certhead and the item list under v_certs. The
            // list can be empty when the head exists but has no matching items.
            qr.addElement("certhead",certificate_head);
            qr.addElement("v_certs",v_certs);
            
            
        }catch (Exception e){
            sc.log("getcertdata error:",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
