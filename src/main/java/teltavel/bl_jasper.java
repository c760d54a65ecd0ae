/*
 * Produces printable documents from database data and manages the report templates stored in the
 * JAS_RT table. A template row is found by name; compiledifneeded compiles its JRXML text with
 * JasperReports when the row's compiled flag is not "1" and writes the bytes back, and
 * getJasperPrint fills the compiled report from a parameter map and a TableModel. The public
 * generators gather language texts, configuration parameters and partner data through other
 * services, then write HTML files, PDF files or PNG page images and report the result in a
 * QueryResponse. The last four public methods read, insert, update and deactivate JAS_RT rows.
 * Session keys travel in each request Hashtable and are copied into the per-query substitution
 * tables that dbl_sqltxt.decoder fills into the SQL text.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lang_data;
import datastore.make_searchname;
import datastore.stk_address;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;

import reports.Bizonylat_billoutstand;
import reports.Bizonylat_certout;
import reports.Jelentes2Pdf;

import tools.PdfTools;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_jasper {
    
    /**
     * Shared static logger. No code in this class assigns it, so it has to be set before any
     * method here runs: every error path calls sc.log, and the certificate generators read their
     * output folder through sc.getInitParameter.
     */
    static prov_Logger sc;
   
    /**
     * Copies the session keys that the SQL placeholders such as {session_schema} and
     * {session_userid} need into a fresh substitution table. Hashtable.put rejects null values, so
     * source must hold session_userid, session_schema and lang or this throws
     * NullPointerException. newmoddate is optional and is copied only when present.
     */
    private void storeSessionParam(Hashtable source,Hashtable dest){
        dest.put("session_userid",source.get("session_userid"));
        dest.put("session_schema",source.get("session_schema"));
        dest.put("lang",source.get("lang"));
        if(source.containsKey("newmoddate")) dest.put("newmoddate",source.get("newmoddate"));        
    }
    
    /**
     * Compiles JRXML text into serialized JasperReport bytes entirely in memory. The text is
     * turned into bytes with the platform default charset. A JRException is logged and turned into
     * a null return; any other exception, such as a null xml, propagates to the caller.
     */
    private byte[] compile(String xml){
        ByteArrayInputStream bain = null;
        ByteArrayOutputStream baout = null;
        try{
            bain = new ByteArrayInputStream(xml.getBytes());
            baout = new ByteArrayOutputStream();
            JasperCompileManager.compileReportToStream(bain,baout);
            return baout.toByteArray();
        }catch(JRException e){
            sc.log("jrxml compile error",e);
            return null;
        }
    }
    
    /**
     * Returns the compiled bytes of the active JAS_RT row with the given name, compiling on
     * demand. If the row's compiled flag is "1", the stored bytes are returned unchanged;
     * otherwise the JRXML is compiled, and the bytes, flag 1, current time and user are written
     * back so the next call can skip compiling. Only the first matching row is read. A missing row
     * and any exception both give null, so a caller cannot tell the two apart.
     */
    private byte[] compiledifneeded(Connection c,Hashtable ht,String reportname){
        try{
            String xml = "";
            String sqltxt = "";
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            boolean need=false;
            byte jasperdata[] = null;
            Hashtable jht = new Hashtable();
            storeSessionParam(ht,jht);
            jht.put("name",reportname);
            sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(X AS VARCHAR) AS jrxml,J AS jasperdata,"
                +"CAST(C AS VARCHAR) AS iscompiled,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate "
                +"FROM {session_schema}.JAS_RT WHERE IV = 1 AND N = '{name}'";
            sqltxt = dbl_sqltxt.decoder(sqltxt,jht);
            ResultSet rs = SQLE.executeQuery(sqltxt);
            // A null ResultSet is turned into an exception, but the catch below maps it to null,
            // which is the same result as "no such report".
            if(rs==null)throw new Exception("msg_dbopfailed");
            if(!rs.next()) return null;
            xml = rs.getString("jrxml");
            // iscompiled is cast to text, so any stored value other than exactly "1" (for example
            // 0) forces recompilation. A SQL NULL flag makes getString return null, and compareTo
            // then throws, which also ends in a null return.
            need=(rs.getString("iscompiled").compareTo("1")!=0);
            jasperdata = (byte[])rs.getObject("jasperdata");
            if(need){
                // From here on the freshly compiled bytes are what this call returns, whether or
                // not the UPDATE below succeeds.
                jasperdata = compile(xml);
                Hashtable lpht = new Hashtable();
                storeSessionParam(ht,lpht);
                lpht.put("id",rs.getString("id"));
                // The bytes go through all_services.getByteaString and are placed inside an E'...'
                // escape-string literal in the UPDATE, so the encoded text must fit that literal
                // form.
                lpht.put("jasperdata",all_services.getByteaString(jasperdata));
                lpht.put("iscompiled","1");
                // The write-back timestamp is produced in the session language's date format and
                // parsed again by to_timestamp with {timeformat}, so the two formats have to
                // agree.
                lpht.put("systemdate",DateTimeUtility.getSysDate((String)ht.get("lang")));
                storeSessionParam(ht,lpht);
                
                // The update count is not checked. The WHERE clause repeats IV = 1 and the id just
                // read, so only the row that was loaded is marked compiled.
                SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.JAS_RT "
                    +"SET J = E'{jasperdata}',C = {iscompiled},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                    +"WHERE IV = 1 AND ID = {id}",lpht));
            }
            return jasperdata;
        }catch(Exception e){
            return null;
        }
    }
    
    /**
     * Fills a compiled report, using hm as report parameters and the rows of tm as the data
     * source, whose field names are tm's column names. A missing or uncompilable template gives
     * null before filling starts, because compiledifneeded already absorbs its own errors. Only
     * fill-time JRExceptions are logged here.
     */
    private JasperPrint getJasperPrint(Connection c,Hashtable ht,String reportname,HashMap hm,TableModel tm){
        ByteArrayInputStream binputStream = null;
        JasperPrint jasperPrint=null;
        try{
            byte[] bt = compiledifneeded(c,ht,reportname);
            if(bt==null) return null;
            binputStream = new ByteArrayInputStream(bt);
            jasperPrint = JasperFillManager.fillReport(binputStream, hm, new JRTableModelDataSource(tm));
        }catch(JRException e){
            sc.log("getJasperPrint error",e);
            return null;
        }

        return jasperPrint;
    }
    
    /**
     * Builds a map with a single space for each listed field name. Callers merge it in before the
     * real data so that every placeholder or report parameter with these keys has some value. Any
     * later putAll with the same key replaces the blank; for example, a translated mb_frm_title
     * text overwrites the " " placed here.
     */
    public Hashtable getbasedatahm(){
        Hashtable basedatahm=new Hashtable();
        basedatahm.put("issuer_details", " ");
        basedatahm.put("issuer_name", " ");
        basedatahm.put("mb_frm_addr_value", " ");
        basedatahm.put("mb_frm_cust_value", " ");
        basedatahm.put("mb_frm_date_value", " ");
        basedatahm.put("mb_frm_n1", " ");
        basedatahm.put("mb_frm_n2", " ");
        basedatahm.put("mb_frm_n3", " ");
        basedatahm.put("mb_frm_n4", " ");
        basedatahm.put("mb_frm_netto_value", " ");
        basedatahm.put("mb_frm_pack_value", " ");
        basedatahm.put("mb_frm_product_value", " ");
        basedatahm.put("mb_frm_qual_value", " ");
        basedatahm.put("mb_frm_signloc", " ");
        basedatahm.put("mb_frm_sn1", " ");
        basedatahm.put("mb_frm_sn2", " ");
        basedatahm.put("mb_frm_sn3", " ");
        basedatahm.put("mb_frm_sn4", " ");
        basedatahm.put("mb_frm_warranty_value", " ");
        basedatahm.put("mb_frm_attr_title", " ");
        basedatahm.put("mb_frm_cust", " ");
        basedatahm.put("mb_frm_custaddr_title", " ");
        basedatahm.put("mb_frm_date_title", " ");
        basedatahm.put("mb_frm_gysz", " ");
        basedatahm.put("mb_frm_mcsv", " ");
        basedatahm.put("mb_frm_msz", " ");
        basedatahm.put("mb_frm_netto", " ");
        basedatahm.put("mb_frm_netto2", " ");
        basedatahm.put("mb_frm_note", " ");
        basedatahm.put("mb_frm_pack_title", " ");
        basedatahm.put("mb_frm_product", " ");
        basedatahm.put("mb_frm_qual", " ");
        basedatahm.put("mb_frm_szsz", " ");
        basedatahm.put("mb_frm_title", " ");
        basedatahm.put("mb_frm_warranty_title", " ");
        basedatahm.put("mb_frm_bek1_1", " ");
        basedatahm.put("mb_frm_bek1_2", " ");
        basedatahm.put("mb_frm_bek1_3", " ");
        basedatahm.put("mb_frm_bek1_4", " ");
        basedatahm.put("issuer_cegszam", " ");
        basedatahm.put("mb_frm_bek2_1", " ");
        basedatahm.put("mb_frm_bek2_2", " ");
        basedatahm.put("mb_frm_bek3_1", " ");
        basedatahm.put("mb_frm_alcim1_1", " ");
        basedatahm.put("mb_frm_alcim1_2", " ");
        basedatahm.put("mb_frm_id_value", " ");
        basedatahm.put("mb_frm_bek4_1", " ");
        basedatahm.put("mb_frm_bek4_2", " ");
        return basedatahm;
    }
    
    /**
     * Produces the certificate output for one certificate head, or for one item when itemid is
     * given. In HTML mode, the stored template text is filled for each item and written as a
     * separate file. In PDF mode ("pdf" in doctype), all items go into one file through
     * Bizonylat_certout. The returned htmlname element names the PDF, an index page when several
     * HTML files were written, the single HTML file, or "" when there were no items. Any exception
     * sets status "4" and the exception text as message.
     */
    public QueryResponse getdata_mubiz(Connection c,Hashtable ht){
        
        QueryResponse qr = new QueryResponse();
        // Keys that must be present in ht. A missing one aborts with the key appended directly to
        // the text, e.g. "empty_parameterid" for a missing id.
        String par[] = {"id","certlang"};
        
        boolean isitem=false;
        boolean pdf=false;
        String reportname="mb_frm_title";
        
        String idprop_banksz = null;
        String idprop_tradenumber=null;
        String idprop_taxnumber=null;
        String idprop_web=null;
        String tolerance_time=null;
        //Partner datas
        
        String defbanksz = null;
        String defphonenumber = null;
        String deffaxnumber = null;
        String myname_inheader = null;
        String myaddr_inheader=null;
        String myemail_inheader=null;
        try{
            if(par!=null)
                for(int i=0;i<par.length;i++)
                    if(ht.get(par[i])==null)throw new Exception("empty_parameter"+par[i]);
            
            String id=(String)ht.get("id");
            String certlang = (String)ht.get("certlang");
            // certlang is replaced by the value bl_dict_services.getlangcol resolves for it and
            // written back into ht, so getcertdata and the SQL substitutions later in this method
            // see the resolved value.
            certlang = bl_dict_services.getlangcol(c,ht,(String)ht.get("certlang"));
            ht.put("certlang",certlang);
            // The mere presence of itemid selects single-item mode; otherwise every active item of
            // the head is collected by the query below.
            isitem = ht.get("itemid")!=null;
            // equals on the literal handles a null doctype, which falls through to HTML output.
            pdf = "pdf".equals(ht.get("doctype"));
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            // When no system time is available, the literal text NOW() becomes systemdate; it is
            // also what printdate shows.
            if(systemdate==null)systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable parht = new Hashtable();
            String doclang = certlang;
            storeSessionParam(ht,parht);
            parht = new Hashtable();
            storeSessionParam(ht,parht);
            // lang is overridden with the document language, so the texts come back in the
            // certificate's language rather than the session's interface language.
            parht.put("lang",doclang);
            // Each quoted key in this list is looked up in the document language. The resulting
            // langht maps keys to texts and seeds hm, which later feeds both the templates and the
            // index page.
            parht.put("search_list","'mb_frm_attr_title'"+
                ",'mb_frm_cust','mb_frm_custaddr_title','mb_frm_date_title','mb_frm_gysz','mb_frm_mcsv','mb_frm_msz'"+
                ",'mb_frm_netto','mb_frm_netto2','mb_frm_note','mb_frm_pack_title','mb_frm_product','mb_frm_qual'"+
                ",'mb_frm_szsz','mb_frm_title','mb_frm_warranty_title'"+
                ",'mb_frm_bek1_1','mb_frm_bek1_2','mb_frm_bek1_3','mb_frm_bek1_4','mb_frm_bek2_1','mb_frm_bek2_2'"+
                ",'mb_frm_bek3_1','mb_frm_bek3_2','mb_frm_bek4_1','mb_frm_bek4_2'"+
                ",'mb_frm_alcim1_1','mb_frm_alcim1_2','mb_frm_signloc','mb_certitemsearch'"+
                ",'mb_frm_ref','mb_frm_certdoc_number','mb_frm_quality','mb_frm_qual_code'"+
                ",'mb_frm_attrminmax_min','mb_frm_attrminmax_max'"+
                ",'mb_frm_deliverynumber','mb_frm_creatorname','mb_frm_creatorfid','mb_frm_name_pm','mb_frm_csz_pm'"+
                ",'mb_frm_name_pack_pm','mb_frm_name_m'"+
                ",'msg_month'");
            
            Hashtable ansht = bl_law_mainservices.getdoclang_datalist(c,parht);
            Hashtable langht = (Hashtable)ansht.get("langht");
            HashMap hm = new HashMap();
            hm.putAll(langht);
            
            // Partner data
            bl_stkp_services stkpsrv = new bl_stkp_services();
            stk_partner_utility stkusrv = new stk_partner_utility();
            
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht,paramht);
            
            // The configuration parameters are read with the resolved certificate language.
            // paramht is reused and only idc changes between calls. The tax and trade-number
            // results are used below as property attribute ids, while the two INHEADER results are
            // used as literal header texts.
            paramht.put("lang",(String)ht.get("certlang"));
            paramht.put("idc","PAR_PARTNER_TAXPROP");
            idprop_taxnumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");        
            
            paramht.put("idc","PAR_PARTNER_MYNAME_INHEADER");
            myname_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");        
            
            paramht.put("idc","PAR_PARTNER_MYADDR_INHEADER");
            myaddr_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("idc","PAR_PARTNER_TRADENUMBERPROP");
            idprop_tradenumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            hm.put("printdate",systemdate);

            String min_title="min";
            String max_title="max";
            // The min/max column titles are looked up under the upper-cased certificate language.
            // "min" and "max" remain when no langht comes back or a key is absent. For example, if
            // only mb_frm_attrminmax_min exists, min_title takes its text and max_title stays
            // "max".
            parht.put("lang",certlang.toUpperCase());
            parht.put("search_name","mb_frm_attrminmax");
            ansht = bl_law_mainservices.getlang_data(c,parht);
            Hashtable minmaxht = ansht;
            if(minmaxht.get("langht")!=null){
                minmaxht = (Hashtable)minmaxht.get("langht");
                if(minmaxht.get("mb_frm_attrminmax_min")!=null)min_title=(String)minmaxht.get("mb_frm_attrminmax_min");
                if(minmaxht.get("mb_frm_attrminmax_max")!=null)max_title=(String)minmaxht.get("mb_frm_attrminmax_max");
            }
            sc.log("osszeallitas utan ht="+ht);
            sc.log("osszeallitas utan hm="+hm);
            
            ResultSet rsi=null;

            Vector v_html_names=new Vector();
            
            Vector v_itemids=new Vector();
            Vector v_names=new Vector();
            
            // Collects the ids of all active LAB2_CI rows of this head, together with their
            // partner-matter names as a parallel vector; a null name is stored as "". The query
            // has no ORDER BY, so item order and file order follow whatever order the database
            // returns.
            if(!isitem){
                String wherecond=" AND ID_CH = {id}";
                String sqltxt=dbl_sqltxt.decoder(
                    "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"
                    +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_PM AS VARCHAR) AS id_partnermatter,"
                    +"CSZ_PM AS cikkszam_partnermatter,"
                    +"CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter,"
                    +"CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,N_PACK AS name_pack_pm,"
                    +"QUAL AS quality,QLCD AS quality_code,"
                    +"CAST(ROUND(NET,2) AS VARCHAR) AS netto,SI AS me,WP AS warranty_period,N_PM AS name_partnermatter,"
                    +"CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
                    +"CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,"
                    +"CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg "
                    +"FROM {session_schema}.LAB2_CI WHERE IV = 1 "+wherecond,
                    ht);
                sc.log("1: "+sqltxt);
                rsi = SQLE.executeQuery(sqltxt);
                if(rsi==null) throw new Exception("msg_dbop_failed");
                while(rsi.next()){
                    v_itemids.addElement(rsi.getString("id"));
                    String name = rsi.getString("name_partnermatter");
                    v_names.addElement(name==null?"":name);
                }
            }else{
                // With a single item, v_names stays empty. The index page that would need names is
                // written only when more than one HTML file exists, which cannot happen in this
                // mode.
                v_itemids.addElement(ht.get("itemid"));
            }
            // strip the last three path segments and append the output folder
            int index = 0;
            // Worked example: a parameter value /a/b/c/d/e loses one segment per cut, giving
            // /a/b/c/d, then /a/b/c, then /a/b, and finally /a/b/letters/certout/. With fewer than
            // three slashes, lastIndexOf returns -1 and substring throws. A missing init parameter
            // throws NullPointerException.
            String dir = (String)sc.getInitParameter("bejovoeszamladir");
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            dir=dir.concat("/letters/certout/");
            
            // sn.getWhitespace() is used below as a replaceAll pattern to strip the date text when
            // file names are built.
            make_searchname sn=new make_searchname(doclang);
            String certid = id;

            Object[] o12={"mb_frm_attr_value","mb_frm_szsz1_value","mb_frm_sn1_value","mb_frm_sn2_value","mb_frm_sn3_value","mb_frm_sn4_value"};
            Vector v_printdata=new Vector();
            for(int i=0;i<v_itemids.size();i++){// primary loop
                // Each pass writes itemid, isdetails and isoutcert into the caller's ht, which is
                // how getcertdata learns which item to load. These keys, with the last item's id,
                // remain in ht after the method returns.
                ht.put("itemid",v_itemids.get(i));
                ht.put("isdetails","1");
                ht.put("isoutcert","1");
                bl_lab_services labsrv = new bl_lab_services();
                QueryResponse cqr = labsrv.getcertdata(c,ht);
                // A missing or empty certificate list aborts the whole run. HTML files already
                // written for earlier items stay on disk, but no name is returned for them.
                if(cqr==null||cqr.getHt()==null||cqr.getHt().get("v_certs")==null)
                    throw new Exception("msg_dbopfailed");
                Vector v_certs = (Vector)cqr.getHt().get("v_certs");
                if(v_certs.size()<=0)
                    throw new Exception("msg_dbopfailed");
                // Only the first certificate of the list is printed for each item.
                lab_certhead certhead = (lab_certhead)cqr.getHt().get("certhead");
                lab_certificate certdata = (lab_certificate)v_certs.get(0);

                // The own firm is fetched as partner sid "1" and the customer from the head's
                // db_sid_partnerc. new Exception("") has the message "", so the catch stores an
                // empty message rather than a class name.
                stk_partner_fulldata mypData =  stkpsrv.getpartnerfulldata(c,ht,"1");
                if(mypData==null) throw new Exception("");
                stk_partner_fulldata pData =  stkpsrv.getpartnerfulldata(c,ht,certhead.db_sid_partnerc);
                if(pData==null) throw new Exception("");

                Hashtable hm2 = new Hashtable();
                // The trade-number property is found by the attribute id read from
                // PAR_PARTNER_TRADENUMBERPROP. A missing property or value gives "" instead of
                // null, which Hashtable would reject.
                stk_property mytradenumber =stk_partner_utility.getPropObjectformAttrid(idprop_tradenumber,mypData.baseproperties);
                hm2.put("issuer_cegszam",(mytradenumber!=null&&mytradenumber.db_value!=null)?mytradenumber.db_value:"");

                stk_property mytaxnumber = stk_partner_utility.getPropObjectformAttrid(idprop_taxnumber,mypData.baseproperties);
                hm2.put("my_adoszam",(mytaxnumber!=null&&mytaxnumber.db_value!=null)?mytaxnumber.db_value:"");

                // A non-blank configured header name wins over the partner's stored name. trim
                // makes a whitespace-only setting count as blank, so "   " falls back to the
                // partner name.
                if(myname_inheader!=null && myname_inheader.trim().compareTo("")!=0){
                    hm2.put("issuer_name",myname_inheader);
                }else{
                    hm2.put("issuer_name",(mypData.getPartnerdata()==null||mypData.getPartnerdata().db_name==null)?""
                        :mypData.getPartnerdata().db_name);
                }

                // The firm address is fetched even when a configured address text is used, because
                // its city is needed for the signing place below. Each present part gets a
                // trailing space: zip 1111, city X and no street give "1111 X ".
                stk_address mycim=stkusrv.getFirmAddress(mypData.addresses);
                if(myaddr_inheader!=null && myaddr_inheader.trim().compareTo("")!=0){
                    hm2.put("issuer_details",myaddr_inheader);
                }else{
                    hm2.put("issuer_details",mycim!=null?((mycim.db_zip!=null?(mycim.db_zip+" "):"")
                    +(mycim.db_city!=null?(mycim.db_city+" "):"")
                    +(mycim.db_street!=null?(mycim.db_street+" "):""))
                    :"");
                }
                
                // Merge order decides precedence, because each putAll overwrites earlier keys.
                // Request data comes first, then the blanks, the language texts, the issuer
                // fields, the head's print data and the certificate's print data. For example, a
                // key present both as a blank and in the texts ends with the text.
                Hashtable printdata = new Hashtable();
                printdata.putAll(ht);
                printdata.putAll(getbasedatahm());
                printdata.putAll(hm);
                printdata.putAll(hm2);
                printdata.putAll(certhead.getPrintHtIn());
                printdata.putAll(certdata.getPrintHtIn());
                
                // Set after all merges, so the firm's city replaces any mb_frm_signloc text that
                // the language lookup supplied. Without an address or city, the value is "".
                printdata.put("mb_frm_signloc",(mycim!=null&&mycim.db_city!=null)?mycim.db_city:"");
                printdata.put("mb_frm_id_value",v_itemids.get(i));
                // Only certificates with items get the retht entries that getHtmlHt builds from
                // those items and the min/max titles.
                if(certdata.items!=null){
                    ansht = certdata.getHtmlHt(min_title,max_title);
                    Hashtable retht = (Hashtable)ansht.get("retht");
                    printdata.putAll(retht);
                }
                // kezdos uszitasok tisztitasa
                Enumeration keys = printdata.keys();
                String key="";
                String val="";
                while(keys.hasMoreElements()){
                    key=(String)keys.nextElement();
                    val = (String)printdata.get(key);
                    if(key.compareTo("mb_frm_cust_value")==0){
                        String val2 = val.replace("\"","&quot;");
                        printdata.put(key,val2);
                    }
                }
                // vegzodos uszitasok tisztitasa
                if(pdf){
                    if(certdata.items!=null){
                        // certdate is added only for certificates with items, using the document
                        // language's date.
                        ansht = certdata.getPrintVectorHt(min_title,max_title);
                        printdata.putAll(ansht);
                        printdata.put("certdate",DateTimeUtility.getSysDate(doclang));
                        sc.log("doclang="+doclang);
                        sc.log("certdate="+printdata.get("certdate"));
                    }
                    v_printdata.add(printdata);
                }else{
                    // File name pattern: head id, date text with the whitespace pattern removed,
                    // item id. For head 15, item 7 and a stripped date D, the name is 15_D_7.html.
                    String htmlname = certid+"_"+DateTimeUtility.getSysDate(doclang).replaceAll(sn.getWhitespace(),"")+"_"+v_itemids.get(i)+".html";
                    // htmlPrinttoFile reports any failure as false, and that is turned into
                    // msg_dbopfailed so that the whole run stops at the first item that cannot be
                    // written.
                    boolean b=htmlPrinttoFile(c,printdata,reportname,dir+htmlname);
                    sc.log("dir + htmlname="+(dir+htmlname));
                    if(!b) throw new Exception("msg_dbopfailed");
                    v_html_names.addElement(htmlname);
                }                
            }
            String mainhtmlname="";
            if(pdf){
                // All collected print tables go into one PDF with 10-unit margins. The file name
                // strips both the whitespace pattern and slashes from the date, and mainhtmlname
                // rebuilds the same name from a second date reading.
                Bizonylat_certout x = new Bizonylat_certout(langht,v_printdata, 10, 10, 10, 10);
                x.makeFile(new File(dir+certid+"_"+DateTimeUtility.getSysDate(doclang).replaceAll(sn.getWhitespace(),"").replace("/","")+".pdf"));
                mainhtmlname=certid+"_"+DateTimeUtility.getSysDate(doclang).replaceAll(sn.getWhitespace(),"").replace("/","")+".pdf";
            }else{
                // The index page is written only for more than one HTML file. It links each file
                // with its partner-matter name, the mb_frm_alcim1_1 text and the item id, pairing
                // the vectors by position; the loop stops at the shortest vector. All output is
                // encoded as UTF-8.
                if(v_html_names.size()>1){
                    mainhtmlname=certid+"_"+DateTimeUtility.getSysDate(doclang).replaceAll(sn.getWhitespace(),"")+".html";
                    FileOutputStream out = new FileOutputStream(dir+mainhtmlname);
                    out.write(
                        (new String("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n")).getBytes("utf-8"));
                    out.write(new String("<html>").getBytes("utf-8"));
                    out.write(new String("<head><META content=\"text/html; charset=UTF-8\" http-equiv=Content-Type>\n").getBytes("utf-8"));
                    // The page title and heading come from the translated mb_frm_title text, or ""
                    // when no text was found.
                    String title=(String)hm.get("mb_frm_title");
                    title = (title==null?"":title);
                    out.write(new String(" <title>"+title+"</title>\n").getBytes("utf-8"));
                    out.write(new String("</head>\n").getBytes("utf-8"));
                    out.write(new String("<body>\n").getBytes("utf-8"));
                    out.write(new String(" <h2><font color=#f4a00e>"+title+"</font></h2>\n").getBytes("utf-8"));
                    for(int i=0;i<v_html_names.size()&&i<v_names.size()&&i<v_itemids.size();i++){
                        // For name N, label L and item 7, the link text reads "N L: 7 ".
                        out.write(new String("<a href=\""+v_html_names.get(i)+"\">"+v_names.get(i)+" "+hm.get("mb_frm_alcim1_1")+": "+v_itemids.get(i)+" </a><br>\n").getBytes("utf-8"));
                    }
                    out.write(new String("</body>\n").getBytes("utf-8"));
                    out.write(new String("</html>\n").getBytes("utf-8"));
                    out.close();
                }else{
                    // With one file, its own name is returned; with none, for example a head
                    // without items, mainhtmlname stays "".
                    if(v_html_names!=null &&v_html_names.size()>0)mainhtmlname=(String)v_html_names.get(0);
                }
            }
            qr.addElement("htmlname",mainhtmlname);
        }catch(Exception e){
            sc.log("jasperes error ",e);
            // getMessage can be null, in which case toString supplies the class name instead, so
            // the message is never null.
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return qr;
    }
    
    /**
     * Writes one HTML file. It reads the active JAS_RT row named reportname, treats its jrxml text
     * as a template, replaces its {key} placeholders from ht through dbl_sqltxt.decoder and writes
     * the result as UTF-8 to the given path. When no row exists, nothing is written and the method
     * still returns true. Any exception is logged and returns false.
     */
    private boolean htmlPrinttoFile(Connection c,Hashtable ht,String reportname,String htmlname){

        ResultSet rs = null;
        String sqltxt="";
        String xml="";
        
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable jht = new Hashtable();
            storeSessionParam(ht,jht);
            jht.put("name",reportname);
            sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(X AS VARCHAR) AS jrxml,J AS jasperdata,"
                +"CAST(C AS VARCHAR) AS iscompiled,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate "
                +"FROM {session_schema}.JAS_RT WHERE IV = 1 AND N = '{name}'";
            sqltxt = dbl_sqltxt.decoder(sqltxt,jht);
            rs = SQLE.executeQuery(sqltxt);
            if(rs==null)throw new Exception("msg_dbopfailed");
            // Only the first matching row is used.
            if(rs.next()){
                xml = rs.getString("jrxml");
                // The third argument false is passed as it stands; the substituted values come
                // from the merged print data that the caller built.
                xml = dbl_sqltxt.decoder(xml,ht,false);
                FileOutputStream out1 = new FileOutputStream(htmlname);
                sc.log("XML szöveg: "+xml);
                out1.write((xml).getBytes("utf-8"));
                out1.close();
            };
            return true;
        }catch(Exception e){
            sc.log("mubiz error htmlPrinttoFile",e);
            return false;
        }
    }
    
    /**
     * Does the same job as getdata_mubiz, but fills the compiled JasperReports template for each
     * item and exports each one as its own PDF. When there is more than one item, an HTML index
     * page links the PDFs. Unlike getdata_mubiz, request data is not merged into the report
     * parameters, and a failure sets status "4" without a message. The returned htmlname element
     * names either the index page or the single PDF.
     */
    public QueryResponse getdata_mubiz_jasperes(Connection c,Hashtable ht){
        
        QueryResponse qr = new QueryResponse();
        String par[] = {"id","certlang"};
        
        boolean isitem=false;
        String reportname="mb_frm_title";
        
        String idprop_banksz = null;
        String idprop_tradenumber=null;
        String idprop_taxnumber=null;
        String idprop_web=null;
        String tolerance_time=null;
        //Partner datas
        
        String defbanksz = null;
        String defphonenumber = null;
        String deffaxnumber = null;
        String myname_inheader = null;
        String myaddr_inheader=null;
        String myemail_inheader=null;
         
        try{
            if(par!=null)
                for(int i=0;i<par.length;i++)
                    if(ht.get(par[i])==null)throw new Exception("empty_parameter"+par[i]);
            
            String id=(String)ht.get("id");
            String certlang = (String)ht.get("certlang");
            // The resolved language value is stored back into ht for getcertdata and the SQL
            // substitutions.
            certlang = bl_dict_services.getlangcol(c,ht,(String)ht.get("certlang"));
            ht.put("certlang",certlang);
            isitem = ht.get("itemid")!=null;
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null)systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable parht = new Hashtable();
            String doclang = certlang;
            storeSessionParam(ht,parht);
            parht = new Hashtable();
            storeSessionParam(ht,parht);
            // The texts are looked up in the certificate's language. This key list differs from
            // getdata_mubiz: it adds mb_page, mb_frm_gd and mb_frm_si and has no min/max or
            // creator keys.
            parht.put("lang",doclang);
            parht.put("search_list","'mb_frm_attr_title'"+
                ",'mb_frm_cust','mb_frm_custaddr_title','mb_frm_date_title','mb_frm_gysz','mb_frm_mcsv','mb_frm_msz'"+
                ",'mb_frm_netto','mb_frm_netto2','mb_frm_note','mb_frm_pack_title','mb_frm_product','mb_frm_qual'"+
                ",'mb_frm_szsz','mb_frm_title','mb_frm_warranty_title'"+
                ",'mb_frm_bek1_1','mb_frm_bek1_2','mb_frm_bek1_3','mb_frm_bek1_4','mb_frm_bek2_1','mb_frm_bek2_2'"+
                ",'mb_frm_bek3_1','mb_frm_bek3_2','mb_frm_bek4_1','mb_frm_bek4_2'"+
                ",'mb_frm_alcim1_1','mb_frm_alcim1_2','mb_frm_signloc','mb_page'"+
                ",'mb_frm_gd','mb_frm_si'");
            
            Hashtable ansht = bl_law_mainservices.getdoclang_datalist(c,parht);
            Hashtable langht = (Hashtable)ansht.get("langht");
            HashMap hm = new HashMap();
            hm.putAll(langht);
            
            // Partner data
            bl_stkp_services stkpsrv = new bl_stkp_services();
            stk_partner_utility stkusrv = new stk_partner_utility();
            
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht,paramht);
            
            // Parameter lookups reuse paramht and change only idc; the tax and trade-number
            // results are used as property attribute ids.
            paramht.put("lang",(String)ht.get("certlang"));

            paramht.put("idc","PAR_PARTNER_TAXPROP");
            idprop_taxnumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");        
            
            paramht.put("idc","PAR_PARTNER_MYNAME_INHEADER");
            myname_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");        
            
            paramht.put("idc","PAR_PARTNER_MYADDR_INHEADER");
            myaddr_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("idc","PAR_PARTNER_TRADENUMBERPROP");
            idprop_tradenumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            hm.put("printdate",systemdate);

            String min_title="min";
            String max_title="max";
            // The min/max titles fall back to "min" and "max" when the upper-cased language lookup
            // does not supply them.
            parht.put("lang",certlang.toUpperCase());
            parht.put("search_name","mb_frm_attrminmax");
            ansht = bl_law_mainservices.getlang_data(c,parht);
            Hashtable minmaxht = ansht;
            if(minmaxht.get("langht")!=null){
                minmaxht = (Hashtable)minmaxht.get("langht");
                if(minmaxht.get("mb_frm_attrminmax_min")!=null)min_title=(String)minmaxht.get("mb_frm_attrminmax_min");
                if(minmaxht.get("mb_frm_attrminmax_max")!=null)max_title=(String)minmaxht.get("mb_frm_attrminmax_max");
            }
            // This snapshot of the texts plus printdate is taken before hm is rebuilt for each
            // item. The index page after the loop reads its title and link label from basehm,
            // because hm then holds only the last item's parameters.
            HashMap basehm = new HashMap();
            basehm.putAll(hm);
    
            String sqltxt = null;
            ResultSet rsi=null;

            Vector v_pdf_names=new Vector();

            Vector v_itemids=new Vector();
            Vector v_names=new Vector();
            
            // Collects the active item ids of the head and their names, with a null name stored as
            // ""; single-item mode uses just the given itemid.
            if(!isitem){
                String wherecond=" AND ID_CH = {id}";
                sqltxt=
                    "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"
                    +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_PM AS VARCHAR) AS id_partnermatter,"
                    +"CSZ_PM AS cikkszam_partnermatter,"
                    +"CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter,"
                    +"CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,N_PACK AS name_pack_pm,"
                    +"QUAL AS quality,QLCD AS quality_code,"
                    +"CAST(ROUND(NET,2) AS VARCHAR) AS netto,SI AS me,WP AS warranty_period,N_PM AS name_partnermatter,"
                    +"CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
                    +"CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,"
                    +"CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg "
                    +"FROM {session_schema}.LAB2_CI WHERE IV = 1 "+wherecond;
                sqltxt=dbl_sqltxt.decoder(sqltxt,ht);
                rsi = SQLE.executeQuery(sqltxt);
                if(rsi==null) throw new Exception("msg_dbop_failed");
                while(rsi.next()){
                    v_itemids.addElement(rsi.getString("id"));
                    String name = rsi.getString("name_partnermatter");
                    v_names.addElement(name==null?"":name);
                }
            }else{
                v_itemids.addElement(ht.get("itemid"));
            }
            // strip the last three path segments and append the output folder
            int index = 0;
            // Same path derivation as in getdata_mubiz: three trailing segments are cut off, so
            // /a/b/c/d/e becomes /a/b/letters/certout/, and fewer than three slashes makes
            // substring throw.
            String dir = (String)sc.getInitParameter("bejovoeszamladir");
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            dir=dir.concat("/letters/certout/");
           
            make_searchname sn=new make_searchname(doclang);
            String certid = id;

            Object[] o12={"mb_frm_attr_value","mb_frm_szsz1_value","mb_frm_sn1_value","mb_frm_sn2_value","mb_frm_sn3_value","mb_frm_sn4_value"};
            
            Object[][] oo = null;
            for(int i=0;i<v_itemids.size();i++){// primary loop
                // The item id and flags are written into the caller's ht for getcertdata and stay
                // there after the call.
                ht.put("itemid",v_itemids.get(i));
                ht.put("isdetails","1");
                ht.put("isoutcert","1");
                bl_lab_services labsrv = new bl_lab_services();
                QueryResponse cqr = labsrv.getcertdata(c,ht);
                // A missing or empty certificate list stops the run; PDFs exported for earlier
                // items remain on disk.
                if(cqr==null||cqr.getHt()==null||cqr.getHt().get("v_certs")==null)
                    throw new Exception("msg_dbopfailed");
                Vector v_certs = (Vector)cqr.getHt().get("v_certs");
                if(v_certs.size()<=0)
                    throw new Exception("msg_dbopfailed");
                lab_certhead certhead = (lab_certhead)cqr.getHt().get("certhead");
                lab_certificate certdata = (lab_certificate)v_certs.get(0);

                // Both the own firm (sid "1") and the customer partner must exist, or the run
                // stops with an empty message.
                stk_partner_fulldata mypData =  stkpsrv.getpartnerfulldata(c,ht,"1");
                if(mypData==null) throw new Exception("");
                stk_partner_fulldata pData =  stkpsrv.getpartnerfulldata(c,ht,certhead.db_sid_partnerc);
                if(pData==null) throw new Exception("");

                Hashtable hm2 = new Hashtable();
                stk_property mytradenumber =stk_partner_utility.getPropObjectformAttrid(idprop_tradenumber,mypData.baseproperties);
                hm2.put("issuer_cegszam",(mytradenumber!=null&&mytradenumber.db_value!=null)?mytradenumber.db_value:"");

                stk_property mytaxnumber = stk_partner_utility.getPropObjectformAttrid(idprop_taxnumber,mypData.baseproperties);
                hm2.put("my_adoszam",(mytaxnumber!=null&&mytaxnumber.db_value!=null)?mytaxnumber.db_value:"");

                // A non-blank configured header name or address replaces the one derived from the
                // partner record; whitespace-only settings count as blank.
                if(myname_inheader!=null && myname_inheader.trim().compareTo("")!=0){
                    hm2.put("issuer_name",myname_inheader);
                }else{
                    hm2.put("issuer_name",(mypData.getPartnerdata()==null||mypData.getPartnerdata().db_name==null)?""
                        :mypData.getPartnerdata().db_name);
                }

                stk_address mycim=stkusrv.getFirmAddress(mypData.addresses);
                if(myaddr_inheader!=null && myaddr_inheader.trim().compareTo("")!=0){
                    hm2.put("issuer_details",myaddr_inheader);
                }else{
                    hm2.put("issuer_details",mycim!=null?((mycim.db_zip!=null?(mycim.db_zip+" "):"")
                    +(mycim.db_city!=null?(mycim.db_city+" "):"")
                    +(mycim.db_street!=null?(mycim.db_street+" "):""))
                    :"");
                }
                
                Hashtable printdata = new Hashtable();
                // Unlike getdata_mubiz, printdata starts with only the head and certificate print
                // data, without the request Hashtable.
                printdata.putAll(certhead.getPrintHtIn());
                printdata.putAll(certdata.getPrintHtIn());
                
                printdata.put("mb_frm_signloc",(mycim!=null&&mycim.db_city!=null)?mycim.db_city:"");
                printdata.put("mb_frm_id_value",v_itemids.get(i));
                ansht = null;
                // oo is reset for each item, so an item without certificate items does not reuse
                // the previous item's rows.
                oo=null;
                if(certdata.items!=null){
                    // getPdfHt supplies both retht, which becomes report parameters, and oo, the
                    // row array for the report's table.
                    ansht = certdata.getPdfHt(min_title,max_title);
                    Hashtable retht = (Hashtable)ansht.get("retht");
                    oo = (Object[][])ansht.get("oo");
                    printdata.putAll(retht);
                }
                // Later putAll calls win: blanks, then item data, then texts and printdate, then
                // issuer fields. A key present in both item data and basehm, such as
                // mb_frm_signloc when the language lookup returned a text for it, ends up with the
                // basehm value.
                hm = new HashMap();
                hm.putAll(getbasedatahm());
                hm.putAll(printdata);
                hm.putAll(basehm);
                hm.putAll(hm2);
                // fix + all certificate items (print datas)
                TableModel tm = new DefaultTableModel(oo, o12);
                sc.log("oo length="+(oo==null?0:oo.length));
                // A missing template gives a null JasperPrint; the export below then fails, and
                // the run ends in the catch with status "4".
                JasperPrint jasperPrint = getJasperPrint(c,ht,reportname,hm,tm);
                // Same naming as the HTML files in getdata_mubiz: head id, stripped date text,
                // item id, here with a .pdf suffix.
                String pdfname = certid+"_"+DateTimeUtility.getSysDate(doclang).replaceAll(sn.getWhitespace(),"")+"_"+v_itemids.get(i)+".pdf";
                JasperExportManager.exportReportToPdfFile(jasperPrint, dir+pdfname);
                v_pdf_names.addElement(pdfname);
            }
            String htmlname;
            // More than one PDF gets a UTF-8 index page linking each file by position with its
            // name, the mb_frm_alcim1_1 text and its item id.
            if(v_pdf_names.size()>1){
                htmlname = certid+"_"+DateTimeUtility.getSysDate(doclang).replaceAll(sn.getWhitespace(),"")+".html";
                FileOutputStream out = new FileOutputStream(dir+htmlname);
                
                out.write(
                    (new String("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n")).getBytes("utf-8"));
                out.write(new String("<html>").getBytes("utf-8"));
                out.write(new String("<head><META content=\"text/html; charset=UTF-8\" http-equiv=Content-Type>\n").getBytes("utf-8"));
                String title=(String)basehm.get("mb_frm_title");
                title = (title==null?"":title);
                out.write(new String(" <title>"+title+"</title>\n").getBytes("utf-8"));
                out.write(new String("</head>\n").getBytes("utf-8"));
                out.write(new String("<body>\n").getBytes("utf-8"));
                out.write(new String(" <h2><font color=#f4a00e>"+title+"</font></h2>\n").getBytes("utf-8"));
                for(int i=0;i<v_pdf_names.size()&&i<v_names.size()&&i<v_itemids.size();i++){
                    out.write(new String("<a href=\""+v_pdf_names.get(i)+"\">"+v_names.get(i)+" "+basehm.get("mb_frm_alcim1_1")+": "+v_itemids.get(i)+" </a><br>\n").getBytes("utf-8"));
                }
                out.write(new String("</body>\n").getBytes("utf-8"));
                out.write(new String("</html>\n").getBytes("utf-8"));
                out.close();
            }else{
                // With no items, v_pdf_names is empty and get(0) throws
                // ArrayIndexOutOfBoundsException, which ends in status "4".
                htmlname = (String)v_pdf_names.get(0);
            }
            qr.addElement("htmlname",htmlname);
        }catch(Exception e){
            sc.log("jasperes error ",e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return qr;
    }

    /**
     * Builds a PDF for the partner in partnersid and the currency in currency_id, listing rows of
     * UMA_SSKF as of the date in ed. Each row is sorted into one of two groups by comparing its
     * day count keses with the PAR_BILL_OUTSTAND_TOLERANCE parameter, and each group is summed.
     * Own-firm, contact-person and customer data come from partner services. The document is drawn
     * by Bizonylat_billoutstand, page numbers are added in a second file, and only that file's
     * name is returned as pdfname.
     */
    public QueryResponse getdata_sskfszlaegy(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        
        String id_lp = (String)ht.get("id");
        
        String reportname = "umasskf_szlaegyezteto";
        
        String idprop_banksz = null;
        String idprop_tradenumber=null;
        String idprop_taxnumber=null;
        String idprop_web=null;
        String tolerance_time=null;
        String idprop_titulus=null;
        //Partner datas
        String defbanksz = null;
        String defphonenumber = null;
        String deffaxnumber = null;
        String myname_inheader = null;
        String myaddr_inheader=null;
        String myemail_inheader=null;
        
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            //doc lang
            Hashtable parht = new Hashtable();
            storeSessionParam(ht,parht);
            // The doclang request key is matched against the language list. The match's
            // db_iconname becomes the document language, and "HUN" is used when nothing matches.
            Hashtable langdataht = (Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");
            lang_data doclangdata = Tools.getlangdata_fromlangidc(langdataht,(String)ht.get("doclang"));
            String doclang = doclangdata!=null?doclangdata.db_iconname:"HUN";
            parht = new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("lang",doclang);
            // The body texts are looked up in the document language. bekezd1_*, bekezd2_* and the
            // table header keys are used below or by Bizonylat_billoutstand.
            parht.put("search_list","'hdr_rovid_adoszam','bekezd1_1','bekezd1_2','bekezd1_3','bekezd2_1','bekezd2_2','bekezd3','nev_felet'"
                +",'hdr_rovid_telefon','hdr_fax','hdr_pnev','hdr_targy','cim','hdr_osszesen'"
                +",'hdr_szlanemlejart','hdr_szlalejart','targy','chdr_szlaszam','chdr_kialdat','chdr_teljdat','chdr_szlaertek','chdr_lejar'"+
                ",'chdr_reszletfizet','chdr_reszletfizetdat','chdr_keses','chdr_tartozas','store_rowtotal_lkp'");
            Hashtable ansht = bl_law_mainservices.getdoclang_datalist(c,parht);
            Hashtable langht = (Hashtable)ansht.get("langht");
            Hashtable dataht = new Hashtable();
            
            // parht is reused with the session language for the menu title, which is copied into
            // dataht rather than langht.
            parht.put("lang",ht.get("lang"));
            parht.put("search_list","'menu_umassk_szlaegy'");
            ansht = bl_law_mainservices.getlang_datalist(c,parht);
            Hashtable datalanght = (Hashtable)ansht.get("langht");
            dataht.putAll(datalanght);

            Hashtable paramht = new Hashtable();
            storeSessionParam(ht,paramht);
            // All parameters are read in the session language. paramht is reused and only idc
            // changes between calls.
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_BANKSZPROP");
            idprop_banksz = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");        
            
            paramht.put("idc","PAR_PARTNER_TRADENUMBERPROP");
            idprop_tradenumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("idc","PAR_PARTNER_TAXPROP");
            idprop_taxnumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("idc","PAR_PARTNER_WEB_PROP");
            idprop_web = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("idc","PAR_BILL_OUTSTAND_TOLERANCE");
            // The tolerance is kept as text and later parsed as an int for every row.
            tolerance_time = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            //Partner data
            paramht.put("idc","PAR_PARTNER_MYDEFTEL");
            defphonenumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("idc","PAR_PARTNER_MYDEFFAX");
            deffaxnumber = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("idc","PAR_PARTNER_MYDEFBANK");
            defbanksz = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("idc","PAR_PARTNER_MYNAME_INHEADER");
            myname_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("idc","PAR_PARTNER_MYADDR_INHEADER");
            myaddr_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("idc","PAR_PARTNER_MYEMAIL_INHEADER");
            myemail_inheader = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_TITULUS_PROP");
            idprop_titulus = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            // dataht is a Hashtable, so a missing currency key throws NullPointerException here
            // and ends the run.
            dataht.put("currency",ht.get("currency"));

            bl_stkp_services stkpsrv = new bl_stkp_services();
            stk_partner_utility stkusrv = new stk_partner_utility();
            
            // The customer partner comes from partnersid and the own firm from sid "1"; both must
            // exist or the run stops.
            stk_partner_fulldata pData =  stkpsrv.getpartnerfulldata(c,ht,(String)ht.get("partnersid"));
            stk_partner_fulldata mypData =  stkpsrv.getpartnerfulldata(c,ht,"1"); //my partnerdatas
            if(mypData==null) throw new Exception("");
            if(pData==null) throw new Exception("");
            
            // my (firmies) datas
            stk_property mybankszlaszam =stk_partner_utility.getPropObjectformAttrid(idprop_banksz,mypData.baseproperties);
            // A non-blank configured default bank account wins, and its note is then empty.
            // Otherwise the value and note of the partner property named by PAR_PARTNER_BANKSZPROP
            // are used, each defaulting to "".
            if(defbanksz!=null && defbanksz.trim().compareTo("")!=0){
                dataht.put("my_bankszamlaszam", defbanksz);
                dataht.put("my_bankszamlaszam_megj","");
            }else{
                dataht.put("my_bankszamlaszam", (mybankszlaszam!=null&&mybankszlaszam.db_value!=null)?mybankszlaszam.db_value:"");
                dataht.put("my_bankszamlaszam_megj", (mybankszlaszam!=null&&mybankszlaszam.db_note!=null)?mybankszlaszam.db_note:"");                
            }
            
            stk_property mytradenumber =stk_partner_utility.getPropObjectformAttrid(idprop_tradenumber,mypData.baseproperties);
            dataht.put("my_cegszam",(mytradenumber!=null&&mytradenumber.db_value!=null)?mytradenumber.db_value:"");

            stk_property mytaxnumber = stk_partner_utility.getPropObjectformAttrid(idprop_taxnumber,mypData.baseproperties);
            dataht.put("my_adoszam",(mytaxnumber!=null&&mytaxnumber.db_value!=null)?mytaxnumber.db_value:"");
            if(myname_inheader!=null && myname_inheader.trim().compareTo("")!=0){
                dataht.put("my_nev",myname_inheader);
            }else{
                dataht.put("my_nev",(mypData.getPartnerdata()==null||mypData.getPartnerdata().db_name==null)?""
                    :mypData.getPartnerdata().db_name);
            }
            // The first paragraph joins text bekezd1_1, the end date, text bekezd1_2, the own name
            // and text bekezd1_3 with single spaces. Texts A, B, C with end date E and name N give
            // "A E B N C". A missing text becomes "" but keeps its spaces, and a missing ed prints
            // as null.
            String s = 
                (langht.get("bekezd1_1")!=null?langht.get("bekezd1_1"):"")
                +" "+ht.get("ed")
                +" "+(langht.get("bekezd1_2")!=null?langht.get("bekezd1_2"):"") + " "+dataht.get("my_nev")
                +" "+(langht.get("bekezd1_3")!=null?langht.get("bekezd1_3"):"")
                ;
            dataht.put("bekezd1",s);
            // The configured header address wins; otherwise the firm address is built as zip, city
            // and street, each followed by a space when present.
            if(myaddr_inheader!=null && myaddr_inheader.trim().compareTo("")!=0){
                dataht.put("my_cim",myaddr_inheader);
            }else{
                stk_address mycim=stkusrv.getFirmAddress(mypData.addresses);
                dataht.put("my_cim",mycim!=null?((mycim.db_zip!=null?(mycim.db_zip+" "):"")
                    +(mycim.db_city!=null?(mycim.db_city+" "):"")
                    +(mycim.db_street!=null?(mycim.db_street+" "):""))
                    :"");
            }
            // Phone and fax use the configured defaults when they are non-blank, otherwise the
            // partner's main numbers, and "" when none exist.
            if(defphonenumber!=null && defphonenumber.trim().compareTo("")!=0){
                dataht.put("my_telefonsz", defphonenumber);
            }else{
                String myphone =stkusrv.getMainPhoneNumber(mypData.phones);
                dataht.put("my_telefonsz", myphone!=null?myphone:"");
            }
            if(deffaxnumber!=null && deffaxnumber.trim().compareTo("")!=0){
                dataht.put("my_faxsz", deffaxnumber);
            }else{
                String myfax =stkusrv.getMainFaxNumber(mypData.phones);
                dataht.put("my_faxsz", myfax!=null?myfax:"");
            }
            // The email field falls back to the property named by PAR_PARTNER_WEB_PROP and,
            // failing that, to the literal "my web cim".
            if(myemail_inheader!=null && myemail_inheader.trim().compareTo("")!=0){
                dataht.put("my_email", myemail_inheader);
            }else{
                stk_property myweb =stk_partner_utility.getPropObjectformAttrid(idprop_web,mypData.baseproperties);
                dataht.put("my_email", (myweb!=null&&myweb.db_value!=null)?myweb.db_value:"my web cim");
            }
            // my contact person
            String session_userid = (String)ht.get("session_userid");
            String session_user_sid = bl_law_mainservices.getuserperson_sid(session_userid,c,ht);
            s = (idprop_titulus!=null&&session_user_sid!=null)?bl_stkp_services.getpartnerpropvalueformsid(c,ht,session_user_sid,idprop_titulus):"";
            s=s==null?"":s;
            dataht.put("cp_titulus",s);
            String personPhonefromSid = mypData.getPersonPhonefromSid(session_user_sid);
            dataht.put("my_cptel",personPhonefromSid==null?"":personPhonefromSid);
            // Partner (custumer data)
            dataht.put("pnev",(pData.getPartnerdata()==null||pData.getPartnerdata().db_name==null)?""
                :pData.getPartnerdata().db_name);
            // The customer address is the first address of type 0, or "" when the partner has no
            // base record.
            dataht.put("pcim",pData.getPartnerdata()!=null?pData.getAddressFirstforType(0):"");
            String pphone = stkusrv.getMainPhoneNumber(pData.phones);
            dataht.put("ptelefonsz",(pphone!=null)?pphone:"");

            String pfax =stkusrv.getMainFaxNumber(pData.phones);
            dataht.put("pfaxsz", (pfax!=null)?pfax:"");
            // Missing bd or ed dates become "" in the printed fields.
            dataht.put("start_date",ht.get("bd")==null?"":ht.get("bd"));
            dataht.put("end_date",ht.get("ed")==null?"":ht.get("ed"));
            dataht.put("signnev",bl_law_mainservices.getuserpersonname((String)ht.get("session_userid"),c,ht));
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            dataht.put("printdate",systemdate);
            Object[] o32={"szla_szam","k_d","osszeg","fh_d","kif_osszeg","kif_d","keses","tartozik","tipus"};
            Object[][] oo = null;
            Vector v_o = new Vector();
            // Hashtable.put rejects null, so an unset tolerance parameter stops the run here even
            // when no rows would be found.
            ht.put("nap",tolerance_time);
            // Rows are selected for status 3 or 6, this partner and this currency, with D_T up to
            // the end of the ed day. A row qualifies if its positive S_BR is still open as of ed
            // (KIED on or before ed with S_BR above KIEO, or KIED empty or later), or if its
            // negative S_BR is below KIEO. KIEO is subtracted only when KIED falls on or before
            // ed. keses counts the days from D_F to ed. szla_szam joins EV, SC and ID_SZ with
            // slashes: 7, AB, 12 give 7/AB/12, and a null ID_SZ gives 7/AB/.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS szla_szam"+
                ",to_char(F.D_K,'{dateformat}') AS k_d,to_char(F.D_T,'{dateformat}') AS t_d,CAST(F.S_BR AS VARCHAR) AS osszeg"+
                ",to_char(F.D_F,'{dateformat}') AS fh_d,CAST(CASE WHEN F.KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') THEN F.KIEO ELSE 0 END AS VARCHAR) AS kif_osszeg"+
                ",CASE WHEN F.KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') THEN to_char(F.KIED,'{dateformat}') ELSE '' END AS kif_d"+
                ",CAST(to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS VARCHAR) AS keses"+
                ",CAST(F.S_BR-CASE WHEN F.KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') THEN F.KIEO ELSE 0 END AS VARCHAR) AS tartozik "+
                "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ST IN (3,6) AND VP_SID={partnersid} AND PZ_ID={currency_id}"+
                " AND D_T<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
                " AND (S_BR>0 AND ((KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND S_BR>KIEO) OR (KIED IS NULL OR KIED>to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) "+
                "OR (S_BR<0 AND S_BR<KIEO))"+
                ") F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID ORDER BY F.D_T,F.EV,C.SC,F.ID_SZ",ht));

            String szla_szam;
            String k_d;
            String t_d;
            String osszeg;
            String fh_d;
            String kif_osszeg;
            String kif_d;
            String keses;
            String tartozik;
            String tipus;

            // Running totals start at scale 2. One is kept for all rows, and one for each of the
            // two groups.
            BigDecimal sumtartozik = new BigDecimal("0.00");//tartozik
            BigDecimal sum_lejarttartozik = new BigDecimal("0.00");//tartozik
            BigDecimal sum_nemlejarttartozik = new BigDecimal("0.00");//tartozik
            
            
            int ikeses;
            Vector v_szla_szam=new Vector();
            Vector v_k_d=new Vector();
            Vector v_t_d=new Vector();
            Vector v_osszeg=new Vector();
            Vector v_fh_d=new Vector();
            Vector v_kif_osszeg=new Vector();
            Vector v_kif_d=new Vector();
            Vector v_keses=new Vector();
            Vector v_tartozik=new Vector();
            
            Vector v_szla_szam_lejart=new Vector();
            Vector v_t_d_lejart=new Vector();
            Vector v_k_d_lejart=new Vector();
            Vector v_osszeg_lejart=new Vector();
            Vector v_fh_d_lejart=new Vector();
            Vector v_kif_osszeg_lejart=new Vector();
            Vector v_kif_d_lejart=new Vector();
            Vector v_keses_lejart=new Vector();
            Vector v_tartozik_lejart=new Vector();
            
            
            
            // A null ResultSet skips the loop, leaving both groups empty and all sums at 0.00.
            while(rs!=null&&rs.next()){
                szla_szam=rs.getString("szla_szam");
                k_d=rs.getString("k_d");
                t_d=rs.getString("t_d");
                osszeg=rs.getString("osszeg");
                fh_d=rs.getString("fh_d");
                kif_osszeg=rs.getString("kif_osszeg");
                kif_d=rs.getString("kif_d");
                keses=rs.getString("keses");
                tartozik=rs.getString("tartozik");
                // A null keses, which comes from a null D_F, makes the Integer constructor throw
                // NumberFormatException and ends the run. A non-numeric tolerance fails the same
                // way on the next line.
                ikeses  =new Integer(keses);
                // The comparison is strict: with tolerance 15, keses 16 gives "L", while 15 or a
                // negative count gives "N".
                tipus = ikeses>(new Integer(tolerance_time)).intValue()?"L":"N"; 
                // Each addition is rounded to two places with HALF_UP, so 10.004 plus 0.001 gives
                // 10.01 (10.005 rounded up). A null tartozik throws NullPointerException in the
                // BigDecimal constructor.
                sumtartozik=sumtartozik.add(new BigDecimal(tartozik)).setScale(2,BigDecimal.ROUND_HALF_UP);
                if(tipus.compareTo("L")==0){//leárt
                    sum_lejarttartozik=sum_lejarttartozik.add(new BigDecimal(tartozik)).setScale(2,BigDecimal.ROUND_HALF_UP);
                    v_szla_szam_lejart.add(szla_szam);
                    v_k_d_lejart.add(k_d);
                    v_t_d_lejart.add(t_d);
                    v_osszeg_lejart.add(osszeg);
                    v_fh_d_lejart.add(fh_d);
                    // A null or empty paid amount is shown as "0" so that the column never prints
                    // blank.
                    v_kif_osszeg_lejart.add((kif_osszeg==null||kif_osszeg.compareTo("")==0)?"0":kif_osszeg);
                    v_kif_d_lejart.add(kif_d);
                    v_keses_lejart.add(keses);
                    v_tartozik_lejart.add(tartozik);
                    
                }else{
                    sum_nemlejarttartozik=sum_nemlejarttartozik.add(new BigDecimal(tartozik)).setScale(2,BigDecimal.ROUND_HALF_UP);
                    v_szla_szam.add(szla_szam);
                    v_k_d.add(k_d);
                    v_t_d.add(t_d);
                    v_osszeg.add(osszeg);
                    v_fh_d.add(fh_d);
                    v_kif_osszeg.add((kif_osszeg==null||kif_osszeg.compareTo("")==0)?"0":kif_osszeg);
                    v_kif_d.add(kif_d);
                    v_keses.add(keses);
                    v_tartozik.add(tartozik);
                }
            }
            // Each group is passed as parallel Vectors, one per column, all in query order;
            // Bizonylat_billoutstand reads them by these keys.
            dataht.put("v_szla_szam",v_szla_szam);
            dataht.put("v_k_d",v_k_d);
            dataht.put("v_t_d",v_t_d);
            dataht.put("v_osszeg",v_osszeg);
            dataht.put("v_fh_d",v_fh_d);
            dataht.put("v_kif_osszeg",v_kif_osszeg);
            dataht.put("v_kif_d",v_kif_d);
            dataht.put("v_keses",v_keses);
            dataht.put("v_tartozik",v_tartozik);
            
            dataht.put("v_szla_szam_lejart",v_szla_szam_lejart);
            dataht.put("v_k_d_lejart",v_k_d_lejart);
            dataht.put("v_t_d_lejart",v_t_d_lejart);
            dataht.put("v_osszeg_lejart",v_osszeg_lejart);
            dataht.put("v_fh_d_lejart",v_fh_d_lejart);
            dataht.put("v_kif_osszeg_lejart",v_kif_osszeg_lejart);
            dataht.put("v_kif_d_lejart",v_kif_d_lejart);
            dataht.put("v_keses_lejart",v_keses_lejart);
            dataht.put("v_tartozik_lejart",v_tartozik_lejart);
            //Osszesen sum data
            sumtartozik = sumtartozik.setScale(2,BigDecimal.ROUND_HALF_UP);
            sum_lejarttartozik = sum_lejarttartozik.setScale(2,BigDecimal.ROUND_HALF_UP);
            // The sums are formatted as display text by Jelentes2Pdf.getFormatNumberCell before
            // they go into the document.
            dataht.put("sumtartozik",Jelentes2Pdf.getFormatNumberCell(sumtartozik,0,true));
            dataht.put("sum_lejarttartozik",Jelentes2Pdf.getFormatNumberCell(sum_lejarttartozik,0,true));
            dataht.put("sum_nemlejarttartozik",Jelentes2Pdf.getFormatNumberCell(sum_nemlejarttartozik,0,true));

            // The second paragraph joins text bekezd2_1, the own name, text bekezd2_2, the
            // formatted sum of the "L" group and the currency. Texts A and B, name N, sum S and
            // currency C give "A N B S C".
            s = 
                (langht.get("bekezd2_1")!=null?langht.get("bekezd2_1"):"")
                +" "+ dataht.get("my_nev")
                +" "+(langht.get("bekezd2_2")!=null?langht.get("bekezd2_2"):"")
                +" "+Jelentes2Pdf.getFormatNumberCell(sum_lejarttartozik,0,true)
                +" "+ht.get("currency")
                ;
            dataht.put("bekezd2",s);
            sc.log("------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
            sc.log("dataht="+dataht);
            TableModel tm = new DefaultTableModel(oo, o32);
            
            // These four margins are passed both to Bizonylat_billoutstand and to
            // PdfTools.putLapszam, so a change must be made to both calls.
            int marginleft = 10;
            int marginright = 10;
            int margintop = 100;
            int marginbottom = 100;

            Bizonylat_billoutstand billout = new Bizonylat_billoutstand(langht,dataht,marginleft,marginright,margintop,marginbottom);
            String dir="";
            // dirforpdf overrides the temporary folder. The folder is concatenated directly with
            // the file name, so it must end with a path separator: "/tmp/" plus outstand_123.pdf
            // gives /tmp/outstand_123.pdf.
            if(ht.get("dirforpdf")!=null){
                dir = (String)ht.get("dirforpdf");
            }else{
                dir = all_services.getTmpDir();
            }
            // The intermediate and final files are named by two separate System.nanoTime readings.
            String sFileName = "outstand_"+System.nanoTime()+".pdf";
            File f = new File(dir+sFileName);
            if(!billout.makeFile(f)){
                throw new Exception("msg_makepdf_error");
            }
            
            String sFileName2 = "outstand_" + System.nanoTime() + ".pdf";
            
            // putLapszam reads the first PDF and writes a page-numbered copy to the second path.
            // Any non-zero return stops the run, and in that case both files are left in place.
            int ret = PdfTools.putLapszam(dir+sFileName, " ",marginleft,marginright,margintop,marginbottom,13,dir+sFileName2);
            if(ret!=0){
                throw new Exception("msg_makepdf_lapszam_error");
            }
            // The intermediate file is deleted only after numbering succeeded; the result of
            // delete is not checked.
            f.delete();
            // A fresh QueryResponse is returned, carrying only the name of the numbered file
            // relative to dir.
            qr = new QueryResponse();
            qr.addElement("pdfname",sFileName2);
        }catch(Exception e){
            sc.log("jasperes error ",e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return qr;
    }

    /**
     * Renders the price list whose header id is in ht as the report "2oszloposarlista" and returns
     * every page as PNG bytes under page0, page1 and so on, with the page count under db. Header
     * fields, the printing user's login name, the own firm's name and translated column labels
     * become report parameters, and the price rows become the table data. Any exception sets
     * status "4".
     */
    public QueryResponse makepricelist(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        
        String id_lp = (String)ht.get("id");
        
        String reportname = "2oszloposarlista";
        
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            // Loads the active header row of PRC_LPH with the currency name and status text in the
            // {lang} column. Unquoted aliases such as TITLE come back lower-case under PostgreSQL,
            // which is why the map is read with keys like title.
            Hashtable lpht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
                "P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr " +
                " FROM {session_schema}.PRC_LPH A"+
                " JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID"+
                " JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O"+
                " JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID"+
                " LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID"+
                " WHERE A.IV=1 AND A.ID={id}" // only ACTIVE!!!!
                ,ht));
            //lang data
            Hashtable parht = new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("search_list","'umaslbf_frm_slbf_pz_id','prclp_acceptpartner','umasskf_frm_sskf_pr_id_u_lkp'"+
            ",'prclp_expirationdate','stkmatter_frm_name','stkmatter_mfrm_me','multielem_frm_quality'"+
            ",'multielem_frm_pack','multielem_frm_price','stkmatter_frm_code'");
            Hashtable ansht = bl_law_mainservices.getlang_datalist(c,parht);
            Hashtable langht = (Hashtable)ansht.get("langht");
            
            HashMap hm = new HashMap();
            
            hm.put("title",lpht.get("title"));
            hm.put("currency",lpht.get("umaslbf_frm_slbf_pz_id"));
            hm.put("status",lpht.get("msg_status"));
            // Optional header fields are turned into "" when missing, while title, currency,
            // status and the last-modification fields may stay null; HashMap accepts nulls.
            hm.put("datebegin",(lpht.get("msg_datebegin")==null)?"":lpht.get("msg_datebegin"));
            hm.put("dateend",(lpht.get("msg_dateend")==null)?"":lpht.get("msg_dateend"));
            hm.put("userlastmod",lpht.get("msg_userlastmod_hdr"));
            hm.put("lastmoddate",lpht.get("msg_lastmoddate_hdr"));
            hm.put("acceptpartner",(lpht.get("prclp_acceptpartner")==null)?"":lpht.get("prclp_acceptpartner"));
            hm.put("acceptdate",(lpht.get("prclp_acceptdate")==null)?"":lpht.get("prclp_acceptdate"));
            hm.put("note",(lpht.get("msg_note_hdr")==null)?"":lpht.get("msg_note_hdr"));
            
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            hm.put("printdate",systemdate);

            //userdata to print info
            ht.put("id",(String)ht.get("session_userid"));
            lpht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                "SELECT ID_P AS ID_PARTNER,N AS LOGINNAME,P AS PWD,FN AS FULLNAME,CMT AS NOTE,IFORB AS ISFORBIDDEN"
                 +" FROM {session_schema}.LAW_U WHERE IV = 1 AND ID = {id}"
                ,ht));
            hm.put("printuser",lpht.get("loginname"));
            //my partner nameinfo to print
            ht.put("sid","1");
            lpht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD"
                    +",SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid "
                    + "FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}"
                ,ht));
            hm.put("firmname",lpht.get("n"));
            ///Fieldnames to print
            hm.put("hdr_date",langht.get("prclp_expirationdate"));//Lejarat datuma
            hm.put("hdr_cur",langht.get("umaslbf_frm_slbf_pz_id"));//Penznem
            hm.put("hdr_accept",langht.get("prclp_acceptpartner"));//Jovahagyta
            hm.put("hdr_print",langht.get("umasskf_frm_sskf_pr_id_u_lkp"));//Nyomtatta
            hm.put("hdr_tname",langht.get("stkmatter_frm_name"));//Tetel megnevezese
            hm.put("hdr_si",langht.get("stkmatter_mfrm_me"));//Mennyisegi egyseg
            hm.put("hdr_quality",langht.get("multielem_frm_quality"));//minoseg
            hm.put("hdr_cikksz",langht.get("stkmatter_frm_code"));//Cikkszam
            hm.put("hdr_pack",langht.get("multielem_frm_pack"));//Kiszereles
            hm.put("hdr_price",langht.get("multielem_frm_price"));//Listaar

            // The report's field names. Each row below must list its values in this same order:
            // name, unit, quality, pack, price.
            Object[] o26={"tname","si","quality","pack","price"};
            Object[][] oo = null;
            Vector v_o = new Vector();

            ht.put("id",id_lp);
            // Active price rows of this header, ordered by id, with unit and quality names in the
            // {lang} column. A missing pack or quality name becomes ''.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(A.ID AS VARCHAR) AS id,A.ID_U AS usercreat,A.ID_UM AS usermod,M.CD AS stkmatter_frm_code,CAST(A.ID_LPH AS VARCHAR) AS id_listprice_head,"
                +"A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
                +"CAST(CASE WHEN A.MIN_PR  IS NULL THEN 0.00 ELSE A.MIN_PR END AS VARCHAR) AS min_price,"
                +"CAST(CASE WHEN A.MAX_PR  IS NULL THEN 0.00 ELSE A.MAX_PR END AS VARCHAR) AS max_price,CAST(A.ID_CUR AS VARCHAR) AS id_currency,"
                +"A.VER AS version,CAST(A.IR AS VARCHAR) AS isready,CAST(A.SID_PAPR AS VARCHAR) AS sid_partner_approve,"
                +"to_char(A.AD,'{timeformat}') AS approve_date,CAST(A.SID_PSIG AS VARCHAR) AS sid_person_sign,to_char(A.DS,'{timeformat}') AS date_sign,"
                +"to_char(A.BD,'{timeformat}') AS begindate,to_char(A.EXD,'{timeformat}') AS expdate,to_char(A.MD,'{timeformat}') AS lastmoddate,to_char(A.ED,'{timeformat}') AS effectdate,"
                +"M.N AS stkmatter_frm_name,ME.{lang} AS stkmatter_mfrm_me,A.PR AS umasskt_frm_sskt_lar,"
                +"CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,"
                +"CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,"
                +"CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END AS msg_note_hdr "
                +"FROM (SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND ID_LPH = {id}) A "
                +"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "
                +"LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON a.SID_PCK=PCK.SID "
                +"LEFT JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID "
                +"LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.ID_QL_REG=Q.ID "
                +"ORDER BY A.ID"
                ,ht));
            while(rs!=null&&rs.next()){
                String mattername = rs.getString("stkmatter_frm_name");
                String mennyisegiegys = rs.getString("stkmatter_mfrm_me");
                String cikkszam = rs.getString("stkmatter_frm_code");
                String packname = rs.getString("multielem_frm_pack");
                String qualname = rs.getString("multielem_frm_quality");
                String listprice = rs.getString("umasskt_frm_sskt_lar");
                
                Object[] row = {mattername, mennyisegiegys
                    ,qualname,packname,listprice};
                v_o.addElement(row);
            }
            // An empty result becomes a zero-length array, so the report fills with no rows
            // instead of receiving null; otherwise each Object[] row becomes one table row.
            if(v_o.size()==0){
                oo = new Object[0][];
            }else{
                oo = (Object[][])v_o.toArray(new Object[0][0]);
            }
            TableModel tm = new DefaultTableModel(oo, o26);
            // A missing template makes jasperPrint null, and getPages then throws, which ends the
            // run in the catch.
            JasperPrint jasperPrint = getJasperPrint(c,ht,reportname,hm,tm);
            List l = jasperPrint.getPages();
            Hashtable htimg=new Hashtable();
            // render each page to a PNG image
            for (int i=0;i<l.size();i++) {
                    // Each page is drawn at zoom 1 and encoded as PNG. An IOException is ignored,
                    // so that page's entry is simply absent while later pages are still added.
                    Image img = JasperPrintManager.printPageToImage(jasperPrint, i, 1f);

                    try{
                        ByteArrayOutputStream baos =new ByteArrayOutputStream();
                        ImageIO.write((BufferedImage)img, "png", baos);
                        baos.close();
                        byte[] buffer = baos.toByteArray();
                        htimg.put(i+".png", buffer);
                        
                        qr.addElement("page"+i,buffer);
                    }catch(IOException ioe){
                    }
                // db is set inside the loop to the total page count on each pass, so a report with
                // no pages returns no db element.
                qr.addElement("db",new Integer(l.size()));
            }

        }catch(Exception e){
            sc.log("jasperes error ",e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return qr;
    }
    
    
    
    /**
     * Deactivates one JAS_RT row by setting IV to 0, with the deletion time and user. The row must
     * still carry the lastmoddate the caller read; otherwise nothing matches and the reply is
     * msg_dbopfailed, which keeps a concurrently changed row from being dropped. ht must provide
     * id, lastmoddate and systemdate. The commit also runs when no row matched.
     */
    public QueryResponse drop_jas_reporttable(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[])ht.get("ids");
        
        try{
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.JAS_RT SET XD = to_timestamp('{systemdate}','{timeformat}')"
                + ",ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
            if(ret>0){
                qr.setSuccess(true);
            }else{
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            c.commit();
        }catch(Exception e){
            // On any error the transaction is rolled back, with a failing rollback ignored, and
            // the exception text is returned as the Java message with status "4".
            try{
                c.rollback();
            }catch(SQLException exc){}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } return qr;
    }
    
    /**
     * Returns the fields of the active JAS_RT row whose name equals the name key. The compiled
     * bytes are returned as the raw object from the driver, and lastmoddate is returned as md for
     * use in later guarded updates. A missing row ends with msg_dbopfailed as the Java message and
     * status "4".
     */
    public QueryResponse getdata_jas_reporttable(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        
        String out_iscompiled=null;
        Object out_jasperdata=null;
        String out_jrxml=null;
        String out_md=null;
        String out_note=null;
        String out_name=null;
        
        String in_id = (String)ht.get("name");
        
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(X AS VARCHAR) AS jrxml,J AS jasperdata,"
            +"CAST(C AS VARCHAR) AS iscompiled,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate "
            +"FROM {session_schema}.JAS_RT WHERE IV = 1 AND N = '{name}'",ht));
            if(rs==null||!rs.next()) throw new Exception("msg_dbopfailed");
            
            out_note = rs.getString("note");
            out_md = rs.getString("lastmoddate");
            out_name = rs.getString("name");
            out_jrxml = rs.getString("jrxml");
            out_jasperdata = rs.getObject("jasperdata");
            out_iscompiled = rs.getString("iscompiled");
            qr.addElement("iscompiled",out_iscompiled);
            qr.addElement("jasperdata",out_jasperdata);
            qr.addElement("jrxml",out_jrxml);
            qr.addElement("md",out_md);
            qr.addElement("name",out_name);
            qr.addElement("note",out_note);
        }catch(Exception e){
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } return qr;
    }
    /**
     * Updates a JAS_RT row only if its modification time still equals lastmoddate, and stamps a
     * new time and user. {jrxml}, {jasperdata} and {iscompiled} are placed into the SQL without
     * quotes, so ht must hold ready SQL literals such as a quoted string or NULL. Writing a C
     * value other than 1 makes compiledifneeded recompile the template on its next use.
     */
    public QueryResponse mod_jas_reporttable(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        
        try{
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(
                  dbl_sqltxt.decoder("UPDATE {session_schema}.JAS_RT SET N = '{name}',X = {jrxml},J = {jasperdata},C = {iscompiled},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}')" 
                  + ",ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
            // Zero updated rows means the row was changed, removed or not found, and the reply is
            // msg_dbopfailed without an exception.
            if(ret>0){
                qr.setSuccess(true);
            }else{
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            c.commit();
        }catch(Exception e){
            try{
                c.rollback();
            }catch(SQLException exc){}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } return qr;
    }

    /**
     * Inserts a new active JAS_RT row with its id taken from S_JAS_RT. Creation and modification
     * times are both systemdate, and the creating and modifying user is the session user. As in
     * the update, jrxml, jasperdata and iscompiled are inserted as raw SQL literals, while name
     * and note are quoted.
     */
    public QueryResponse new_jas_reporttable(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        
        String out_newid=null;
        
        String in_iscompiled = (String)ht.get("iscompiled");
        String in_jasperdata = (String)ht.get("jasperdata");
        String in_jrxml = (String)ht.get("jrxml");
        String in_name = (String)ht.get("name");
        
        try{
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            long ret = SQLE.executeInsert(
            dbl_sqltxt.decoder("INSERT INTO {session_schema}.JAS_RT (ID,N,X,J,C,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            +"VALUES (GEN_ID({session_schema}.S_JAS_RT),'{name}',{jrxml},{jasperdata},{iscompiled},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL"
            + ",{session_userid},{session_userid},NULL,1)",ht));
            // executeInsert reports failure as -1; success returns the new id, which is handed
            // back as text under newid. After a failure newid is "-1".
            if(ret!=-1){
                qr.setSuccess(true);
            }else{
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);
            c.commit();
        }catch(Exception e){
            try{
                c.rollback();
            }catch(SQLException exc){}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } return qr;
    }    
}
