package teltavel;
import datastore.a_TableCellData;
import datastore.sto_extended_col;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 *
 * Minden, a listázó service-hez tartozó elvi szintű funkció
 *
 **/
public class bl_list_services {
    static prov_Logger sc;
    /**
     * Raktár mozgás listázó
     *
     * @param conn Jdbc connection
     * @param ht java.util.Hashtable
     * @return utilities.QueryResponse
     *
     *
     */

    public QueryResponse storemovelist(Connection conn,Hashtable ht) {
        QueryResponse qr=null;
        try {
            //bejövő paraméterek begyüjtése
            String in_pars=(String)ht.get("pars");
            String[] sa=in_pars.split(";");
            String level=(String)ht.get("level");
            if (level==null) {   //top szint
                level="1";
                ht.put("level", level);
            }
            //TVPROP
            Hashtable tvpht=new Hashtable();          
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(conn, tvpht,"menu_storemovelist;"+level);
            if (level.compareTo("1")==0) { //Top szint, szűrő oldal, ahol a param beolvasás történik
                //bejövő paraméterek ellenőrzése
                try {
                    if (sa==null)
                        throw new Exception("empty_parameter");
                    if (sa.length< 2)
                        throw new Exception("empty_parameter");
                    String bd=sa[0];
                    String ed=sa[1];
                    if ((bd==null) || (ed==null))
                        throw new Exception("empty_parameter");
                    ht.put("bd", bd);
                    ht.put("ed", ed);
                } catch(Exception e) {
                 //Ha nem jó, hibával térünk vissza
                    qr=new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
              
           
                //táblázat kialakítása
                Vector vExtendedCols=bl_sto_services.get_extended_colvector(conn, ht,null);

                Hashtable paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                //telefon tulajdonság azonosító betöltése
                paramht.put("idc", "PAR_PARTNER_PHONEPROP");
                String phone_attrid=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
                if (phone_attrid==null)
                    phone_attrid="1";               
                ht.put("phonepropid", phone_attrid);
                String id_mn=(String)ht.get("id_mn");
                DefaultTableModel dtm=new DefaultTableModel();

                String[] saColumnHeader=new String[] {"multihead_frm_number","multielem_frm_m","stkmatter_frm_code","multielem_frm_idc",
                     "multielem_frm_netto",
                    "storemove_frm_store","storemove_frm_comp","multielem_frm_quality","prc_delivery_price",
                    "uma_delivery_price_sum",
                    id_mn.compareTo("2")==0 ? "prc_sales_price" : "multielem_frm_brutto",
                    id_mn.compareTo("2")==0 ? "uma_sales_price_sum" : "store_frm_mn",
                    "multihead_frm_status","sto_delivery_date","multihead_frm_numberdef","packname","packidc","packnetto","multielem_frm_note"};

                Vector vColumnHeaders=new Vector();

                for (int i=0; i < saColumnHeader.length; i++)
                               vColumnHeaders.add(saColumnHeader[i]);

                for (int i=0; i < vExtendedCols.size(); i++)
                               vColumnHeaders.add(((sto_extended_col)vExtendedCols.get(i)).getLangnames());

                sc.log("vColumnHeaders="+vColumnHeaders);
                saColumnHeader=null;

                dtm.setColumnIdentifiers(vColumnHeaders);
                //fax tulajdonság azonosító betöltése
                paramht.put("idc", "PAR_PARTNER_PHONEPROP");
                String fax_attrid=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
                if (fax_attrid==null)
                    fax_attrid="1";
                ht.put("faxpropid", fax_attrid);

                dbl_sqlexecute SQLE=new dbl_sqlexecute(conn);
                SQLE.setSessionid((String)ht.get("session_sessionid"));

                //LEVEL=1 Mozgás fejek

                String headids="";         
                int i=0;
                //HEADIDS
                ResultSet rshead=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT ID FROM {session_schema}.STO_MH HH WHERE HH.IV=1 AND HH.MD "+
                "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND"+
                " to_timestamp('{ed} 23:59:59.99999','{timeformat}')",ht));
                while (rshead.next()) {
                    String s=rshead.getString(1);
                    if (s!=null)
                        if (s.trim().compareTo("")!=0) {
                            headids+=(i++ > 0 ? ","  : "")+s;
                         }
                }
                if (rshead !=null)
                    rshead.close();
                if ((headids==null) || (headids.trim().length()==0))
                    throw new Exception("msg_nodata_indate");
                ht.put("headids", headids);
               
                //HEADER
                Hashtable headht=new Hashtable();
                rshead=SQLE.executeQuery(dbl_sqltxt.decoder(
                 "(SELECT HH.ID AS multihead_frm_id,HH.SID_CO AS partnersid,HH.TY_C AS comptype,HH.ID_S AS storeid,CASE WHEN NR_Y IS NULL THEN '' ELSE CAST(NR_Y AS VARCHAR) END||'/'||CASE WHEN NR_C IS NULL THEN '' ELSE NR_C END||'/'||"+
                "CASE WHEN NR IS NULL THEN '' ELSE NR  END AS multihead_frm_number,"+
                "to_char(HH.MD,'{dateformat}') AS MD,NR_D AS multihead_frm_numberdef,S.N AS multihead_frm_store,P.N AS multihead_frm_comp,ST.{lang} AS multihead_frm_status,MN.MNSTR AS multihead_frm_type FROM "+
                "(SELECT ID,NR_Y,NR_C,NR,NR_D,IR,SID_CO,TY_C,ID_MN,ID_S,MD"+
                "       FROM {session_schema}.STO_MH"+
                "      WHERE ID IN ({headids}) AND ({id_mn}=-1 OR ID_MN={id_mn})"+
                "      AND ('{multihead_frm_nr_year}'='' OR ('{multihead_frm_nr_year}'<>'' AND CAST(NR_Y AS VARCHAR)='{multihead_frm_nr_year}'))"+
                "      AND ('{multihead_frm_char}'='' OR ('{multihead_frm_char}'<>'' AND UPPER(NR_C)=UPPER('{multihead_frm_char}')))"+
                "      AND ('{multihead_frm_number}'='' OR ('{multihead_frm_number}'<>'' AND NR LIKE '%{multihead_frm_number}%'))"+
                "      AND ('{multihead_frm_numberdef}'='' OR ('{multihead_frm_numberdef}'<>'' AND UPPER(NR_D) LIKE '%{multihead_frm_numberdef}%'))) HH "+
                "LEFT JOIN  (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC=22) ST ON HH.IR=ST.O"+
                "  JOIN (SELECT N.ID,{lang} AS MNSTR FROM {session_schema}.STO_MN N"+
                "  JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=20) R ON N.ID_REG=R.ID) MN ON MN.ID=HH.ID_MN"+
                " JOIN (SELECT S.ID AS ID,SN.{lang} AS N"+
                "        FROM {session_schema}.STO_S S"+
                "        JOIN (SELECT ID,{lang}"+
                "             FROM {session_schema}.ALL_REG WHERE ID_DIC=17) SN ON S.ID_REG=SN.ID"+
                "        WHERE  ('{multihead_frm_store}'='' OR ('{multihead_frm_store}'<>'' AND CAST(S.ID AS VARCHAR)='{multihead_frm_store_id}'))) S"+
                "  ON S.ID=HH.ID_S"+
                "  LEFT JOIN (SELECT SID,N,0 AS TY_CO"+
                "             FROM {session_schema}.v_stk_partner_lst"+
                "             WHERE UPPER(N) LIKE UPPER('%{multihead_frm_comp}%')"+
                "             UNION"+
                "             SELECT S.ID AS SID,SN.{lang} AS N,1 AS TY_CO"+
                "             FROM {session_schema}.STO_S S"+
                "             JOIN (SELECT ID,{lang}"+
                "                   FROM {session_schema}.ALL_REG"+
                "                   WHERE ID_DIC=17 AND UPPER({lang}) LIKE UPPER('%{multihead_frm_comp}%')"+
                "            )  SN ON S.ID_REG=SN.ID) P"+
                "  ON P.SID=HH.SID_CO AND ((HH.TY_C=0 AND P.TY_CO=0) OR (HH.TY_C<>0 AND P.TY_CO<>0))"+
                "  WHERE ('{multihead_frm_comp}'='' OR ('{multihead_frm_comp}'<>'' AND P.N IS NOT NULL)))",ht));

                headids="";
                i=0;
                while (rshead.next()) {
                    String key=rshead.getString("multihead_frm_id");
                    if (key!=null)
                        if (key.trim().compareTo("")!=0)
                            headids+=(i++ > 0 ? ","  : "")+key;
                    if (key==null)
                        continue;
                    if (key.trim().compareTo("")==0)
                        continue;
                    Vector v_headrow=new Vector();
                    String s=rshead.getString("multihead_frm_number");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_store");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_comp");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_type");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_status");
                    v_headrow.addElement(s==null ? "" : s);                  
                    s=rshead.getString("md");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_numberdef");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("partnersid");
                    v_headrow.addElement(s==null ? "NULL" : s);
                    s=rshead.getString("comptype");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("storeid");
                    v_headrow.addElement(s==null ? "" : s);
                    headht.put(key, v_headrow);
                }
                if (rshead !=null)
                    rshead.close();

                ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(conn,ht,"A"));
                
                String sqltxt=id_mn.compareTo("2")==0 ? 

                 "SELECT CAST(A.ID_MH AS VARCHAR) AS multihead_frm_id,"+
                 "'12;{id_mn}#{bd};{ed};'||CAST(A.ID AS VARCHAR)||';'||CAST(A.SID_M AS VARCHAR)||';' AS ID,"+
                 "B.N AS multielem_frm_m,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,"+
                 "OFI.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc," +
                 "Q.QL AS multielem_frm_quality,"+           
                 "OI.PR AS prc_sales_price,A.PR AS prc_delivery_price, OFI.NET*A.PR AS uma_delivery_price_sum, OFI.NET*ROUND(OI.PR,2) AS uma_sales_price_sum," +
                 "PACK.N AS packname,PCK.IDC AS packidc,COALESCE(PCK.NET,0) AS packnetto, "+
                  "A.CMT AS multielem_frm_note {store_extended_cols_with_langnames}"+
                " FROM"+
                " (SELECT * FROM {session_schema}.STO_MI AA"+
                 "        WHERE AA.IV=1 AND AA.IPCK=0 AND AA.ID_MH IN ({headids}) AND" +
                 " ('{multielem_frm_idc}'='' OR ('{multielem_frm_idc}'<>'' AND AA.IDC LIKE '{multielem_frm_idc}%')"+
                 "       AND  AA.IDC IS NOT NULL) AND" +
                 " ('{multielem_frm_quality_id}'='-1' OR ('{multielem_frm_quality_id}'<>'-1' AND CAST(AA.QL_ID_REG AS VARCHAR)='{multielem_frm_quality_id}'))"+
                 "     ) A" +
                " LEFT JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=A.ID" +
                " LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IPCK=1) PCK ON PCK.ID=A.ID_IN" +
                " LEFT JOIN {session_schema}.ORD_OIC OI ON OI.ID=OFI.ID_OI AND OI.IV=1"+
                " LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID" +
                " LEFT JOIN (SELECT SID,N,IC,CD"+
                "       FROM {session_schema}.v_stk_matter_lst"+
                "       WHERE ('{multielem_frm_m}'='' OR ('{multielem_frm_m}'<>'' AND UPPER(N) LIKE UPPER('%{multielem_frm_m}%'))) AND (CD LIKE '{mattercode}%')) B"+
                " ON A.SID_M = B.SID" +
                "  LEFT JOIN {session_schema}.v_stk_matter_lst PACK ON PACK.SID=PCK.SID_M" +
                "  ORDER BY A.ID_MH,B.N"
                
                                 :
                 "SELECT CAST(A.ID_MH AS VARCHAR) AS multihead_frm_id,"+
                 "'12;{id_mn}#{bd};{ed};'||CAST(A.ID AS VARCHAR)||';'||CAST(A.SID_M AS VARCHAR)||';' AS ID,"+
                 "B.N AS multielem_frm_m,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,A.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc,Q.QL AS multielem_frm_quality,CASE WHEN A.BRU IS NULL THEN 0 ELSE A.BRU END AS multielem_frm_brutto,A.PR AS prc_delivery_price, "+
                 "A.NET*A.PR AS uma_delivery_price_sum,PACK.N AS packname,PCK.IDC AS packidc,"+
                 "COALESCE(PCK.NET,0) AS packnetto,A.CMT AS multielem_frm_note {store_extended_cols_with_langnames} FROM"+
                 " (SELECT * FROM {session_schema}.STO_MI AA"+
                 "        WHERE AA.IV=1 AND AA.IPCK=0 AND AA.ID_MH IN ({headids}) AND ('{multielem_frm_idc}'='' OR ('{multielem_frm_idc}'<>'' AND AA.IDC LIKE '{multielem_frm_idc}%')"+
                 "      AND  AA.IDC IS NOT NULL) AND ('{multielem_frm_quality_id}'='-1' OR ('{multielem_frm_quality_id}'<>'-1' AND CAST(AA.QL_ID_REG AS VARCHAR)='{multielem_frm_quality_id}'))) A"+
                 " LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IPCK=1) PCK ON PCK.ID=A.ID_IN"+
                 " LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID"+
                 " LEFT JOIN (SELECT SID,N,IC,CD"+
                "            FROM {session_schema}.v_stk_matter_lst"+
                "            WHERE ('{multielem_frm_m}'='' OR ('{multielem_frm_m}'<>'' AND UPPER(N) LIKE UPPER('%{multielem_frm_m}%'))) AND (CD LIKE '{mattercode}%')) B"+
                " ON A.SID_M = B.SID"+
                "  LEFT JOIN {session_schema}.v_stk_matter_lst PACK ON PACK.SID=PCK.SID_M"+
                "  ORDER BY A.ID_MH,B.N";

                rshead=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht,false));
                while (rshead.next()) {
                    String key=rshead.getString("multihead_frm_id");
                    if (key==null)
                        continue;
                    if (key.trim().compareTo("")==0)
                        continue;
                    if (headht.get(key)==null)
                        continue;

                    Vector v_row=new Vector();
                    Object o=null;
                    Vector v_head=(Vector)headht.get(key);
                    //ID
                    String id=rshead.getString("id");
                    id+=(String)v_head.get(7)+";"+((String)v_head.get(8))+";"+key+";"+((String)v_head.get(9))+";";
                    if (v_head!=null) {
                        //bizonylatszám
                        String s=((String)v_head.get(0));
                        //TAG modositas
                        String[] tags=new String[] {(String)v_head.get(3),
                                (String)v_head.get(2),  rshead.getString("multielem_frm_m"),(String)v_head.get(1)};
                        tags[0]=tags[0]==null ? "" : tags[0];
                        tags[1]=tags[1]==null ? "" : tags[1];
                        tags[2]=tags[2]==null ? "" : tags[2];
           
                        a_TableCellData cdata=new a_TableCellData(id,s);
                        cdata.setTags(tags);

                        v_row.addElement(cdata);

                        //anyag
                        o=rshead.getObject("multielem_frm_m");
                        v_row.addElement(o);

                        o=rshead.getObject("stkmatter_frm_code");
                        v_row.addElement(o);

                        //idc
                        o=rshead.getObject("multielem_frm_idc");
                        v_row.addElement(o);
                        //net
                        o=rshead.getObject("multielem_frm_netto");
                        v_row.addElement(o);

                        //raktár
                        s=(String)v_head.get(1);
                        v_row.addElement(s==null ? "" : s);
                        //partner
                        s=(String)v_head.get(2);
                        v_row.addElement(s==null ? "" : s);

                        //quality
                        s=rshead.getString("multielem_frm_quality");
                        v_row.addElement(s==null ? "" : s);


                        //deliveryprice
                        o=rshead.getObject("prc_delivery_price");
                        v_row.addElement(o);

                        //deliverysumprice
                        o=rshead.getObject("uma_delivery_price_sum");
                        v_row.addElement(o);

                        //price
                        o=rshead.getObject(id_mn.compareTo("2")==0 ? "prc_sales_price" : "multielem_frm_brutto");
                         v_row.addElement(o);

                        //salesprice (ROUND)
                        if (id_mn.compareTo("2")==0) {
                          o=rshead.getObject("uma_sales_price_sum");
                          v_row.addElement(o);
                        } else {
                            //mozgás típusa
                            s=(String)v_head.get(3);
                            v_row.addElement(s==null ? "" : s);
                        }
                     
                        //status
                        s=(String)v_head.get(4);
                        v_row.addElement(s==null ? "" : s);

                        //date
                        s=(String)v_head.get(5);
                        v_row.addElement(s==null ? "" : s);


                        //defnumber
                        s=(String)v_head.get(6);
                        v_row.addElement(s==null ? "" : s);

                        //Pack 
                       
                        s=rshead.getString("packname");
                        v_row.addElement(s==null ? "" : s);

                        o=rshead.getObject("packidc");
                        v_row.addElement(o);

                        s=rshead.getString("packnetto");
                        v_row.addElement(s==null ? "" : s);


                        //note
                        s=rshead.getString("multielem_frm_note");
                        v_row.addElement(s==null ? "" : s);
                    

                        sc.log("vExtendedCols="+vExtendedCols);
                        for (i=0; i < vExtendedCols.size(); i++) {
                            //kiegészítő oszlopok
                            o=rshead.getObject(((sto_extended_col)vExtendedCols.get(i)).getLangnames());
                            v_row.addElement(o);
                        }
                    
                        dtm.addRow(v_row);

                    }
                }//while end

                if (rshead !=null)
                    rshead.close();               
                qr=new QueryResponse();
                qr.addElement("dtm", dtm);

        
            } //if level=1 end
            else
                //LEVEL=111 (Tétel)
                if (level.compareTo("111")==0) {
                    //Paraméter oldalak
                    Hashtable parht=new Hashtable();
                    parht.put("lang", ht.get("lang"));
                    parht.put("search_name", "stkmatter_mfrm");
                    ht.put("stkmatter_mfrm_name","Matter Name");
                    ht.put("stkmatter_mfrm_me","Unit");
                    ht.put("stkmatter_mfrm_tax", "Tax Rate");
                    ht.put("stkmatter_mfrm_vtsz","Trade Id");
                    ht.put("stkmatter_mfrm_code", "Article number");
                    Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                    ht.putAll((Hashtable)par_langht.get("langht"));
                    ht.put("bd", "");
                    ht.put("ed","");
                    ht.put("id", sa[2]);
                    ht.put("headid", sa[6]);
                    

                    String title="multielem_frm_matter";
                    String sqltxt=
                      "SELECT '111;{id_mn}#{bd};{ed};'||CAST(A.ID AS VARCHAR) AS ID,"+
                      "B.N AS TITLE,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,"+
                      "A.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc," +
                       "Q.QL AS multielem_frm_quality," +
                      "CASE WHEN A.BRU IS NULL THEN 0 ELSE A.BRU END AS multielem_frm_brutto,A.PR AS multielem_frm_price,"+
                      
                      " A.NET*A.PR AS multielem_frm_sumval,"+
                      " D.N AS multielem_frm_pack,"+
                      "CASE WHEN D.STRNET IS NULL THEN 0 ELSE D.STRNET END AS multielem_frm_packnetto,"+
                      "D.IDC AS multielem_frm_packidc, D.PACKQUAL AS multielem_frm_packqual,"+
                      "A.CMT AS multielem_frm_note"+
                      " FROM (SELECT AA.ID,AA.ID_MH,AA.SID_M,AA.IDC,AA.NET,AA.BRU,AA.ID_IN,AA.QL_ID_REG,AA.PR,AA.CMT FROM {session_schema}.STO_MI AA"+
                      "  WHERE AA.IV=1 AND AA.IPCK=0 AND AA.ID={id}) A" +
                      " LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID"+
                      " JOIN (SELECT SID,N,IC,CD FROM {session_schema}.v_stk_matter_lst) B"+
                      " ON A.SID_M = B.SID"+
                      " LEFT OUTER JOIN (SELECT F.ID,E.N AS N,F.IDC AS IDC,F.NET AS STRNET,PQ.{lang} AS PACKQUAL FROM (SELECT AA.ID,AA.NET,AA.IDC,AA.SID_M,"+
                      "AA.QL_ID_REG FROM {session_schema}.STO_MI AA WHERE AA.IV=1 AND AA.IPCK=1 AND ID_MH={headid}) F"+
                      " JOIN (SELECT SID,N,IC,CD FROM {session_schema}.v_stk_matter_lst) E ON F.SID_M = E.SID"+
                      " LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=26) PQ ON F.QL_ID_REG=PQ.ID ) D"+
                      " ON A.ID_IN=D.ID ORDER BY A.ID_MH,B.N";

                    
                    if (sqltxt!=null) {
                        qr=get_table(conn,ht,sqltxt, title,null);
                    }
                } else
                    //LEVEL=122 (Partner)
                    if (level.compareTo("122")==0) {
                        ht.put("curid", "32");
                        ht.put("partnersid", sa[4]);
                        ht.put("bd","");
                        ht.put("ed","");
                        //Paraméter oldalak
                        Hashtable parht=new Hashtable();
                        parht.put("lang", ht.get("lang"));
                        parht.put("search_name","stkpartner_frm");
                        ht.put("stkpartner_frm_name","Partner Name");
                        ht.put("stkpartner_frm_addr0000","Address");
                        ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
                        ht.put("stkpartner_frm_addr1000","Address of Head office");
                        ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
                        ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
                        ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");
                        ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
                        ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
                        ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");
                        ht.put("stkpartner_frm_addr0100","Address of Invoice");
                        ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
                        ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
                        ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
                        ht.put("stkpartner_frm_addr0010","Address of Carriage");
                        ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
                        ht.put("stkpartner_frm_addr0001","Address of Correspondence");

                        Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                        ht.putAll((Hashtable)par_langht.get("langht"));

                        String title="msg_name_hdr";
                        String sqltxt=
                         "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,"+
                         "A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,"+
                         "'0' AS TAG1 "+
                         " FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION "+
                         "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "CASE "+
                         " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
                         " WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}'"+
                         " WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'"+

                         "           WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}'"+
                         " WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}'" +
                         " WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}'" +
                         " WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}'"+
                         " WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}'"+
                         " WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"+
                         " WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}'"+
                         " WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}'"+
                         " WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}'"+
                         " WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+

                         " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'" +
                         "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE "+
                         " '{stkpartner_frm_addr0000}' "+
                         " END AS TITLE," +
                         "CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,"+
                         "'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2"+
                         " FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "+
                         "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "B.ATTRNAME AS TITLE ,"+
                         "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END)"+
                         " || "+
                         "(CASE WHEN AD.ID IS NULL THEN '' "+
                         "ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) "+
                         "|| ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,"+
                         "B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                         " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN"+
                         " {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
                         " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B"+
                         " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                         " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "+
                         "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "B.ATTRNAME AS TITLE ,"+
                         "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,"+
                         "'8' AS TAG0,"+
                         "B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                         " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM "+
                         " {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
                         " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B"+
                         " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1"+
                         " AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,"+
                         "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "+
                         "WHERE CP.SID=C.SID_E) UNION "+
                         "/*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,"+
                         "A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,"+
                         "'9' AS TAG1 "+
                         " FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION "+
                         "/*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "'{stkpartner_frm_pgroup_hdr}'"+
                         " AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,"+
                         "'91' AS TAG1 "+
                         " FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1"+
                         " JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "+
                         " ORDER BY 4,6,2";

                        if (sqltxt!=null) {
                            qr=get_table(conn,ht,sqltxt, title,null);
                        }
                      
                    } else
                        //LEVEL=132 (Anyag)
                        if (level.compareTo("132")==0) {
                            Hashtable parht=new Hashtable();
                            parht.put("lang", ht.get("lang"));
                            parht.put("search_name", "stkmatter_mfrm");
                            ht.put("stkmatter_mfrm_name","Matter Name");
                            ht.put("stkmatter_mfrm_me","Unit");
                            ht.put("stkmatter_mfrm_tax", "Tax Rate");
                            ht.put("stkmatter_mfrm_vtsz","Trade Id");
                            ht.put("stkmatter_mfrm_code", "Article number");
                            Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                            ht.putAll((Hashtable)par_langht.get("langht"));
                            ht.put("bd", "");
                            ht.put("ed","");
                            ht.put("curid","32");
                            ht.put("mattersid", sa[3]);

                            String title="msg_name_hdr";
                            String sqltxt=
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,"+
                              "'0' AS TAG0,A.IC AS ICONNAME "+
                              " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_code}' AS TITLE,"+
                              "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"+
                              "'1' AS TAG0,'param' AS ICONNAME "+
                              "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_me}' AS TITLE,"+
                              "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                              "'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+
                              " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_tax}' AS TITLE,"+
                              "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                              "'3' AS TAG0,'param' AS ICONNAME "+
                              " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B"+
                              " ON A.TAX=B.ID AND A.SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_vtsz}'AS TITLE,"+
                              "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                              "'4' AS TAG0,'prop' AS ICONNAME "+
                              " FROM {session_schema}.v_stk_matter_lst A "+
                              " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION "+
                              "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                              "'9' AS TAG0,B.ICON AS ICONNAME "+
                              " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+
                              "       FROM {session_schema}.STK_MGR_A AA"+
                              "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
                              " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
                              " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
                              "            FROM {session_schema}.STK_MGR_AV"+
                              "            WHERE IV=1 AND SID_E={mattersid}"+
                              "           UNION"+
                              "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
                              "            FROM {session_schema}.STK_MGR_A_IDV AV"+
                              "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
                              "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID"+
                              " ) ORDER BY 4,2";
                            if (sqltxt!=null) {
                                qr=get_table(conn, ht,sqltxt, title,null);
                            }
                    } else
                            //LEVEL=152, 162 (Tároló)
                            if ((level.compareTo("152")==0) || (level.compareTo("162")==0)) {
                                Hashtable parht=new Hashtable();
                                parht.put("lang", ht.get("lang"));
                                parht.put("search_name", "store_frm");
                                ht.put("store_frm_name","Store Name");
                                ht.put("store_frm_char","Letter");
                                ht.put("store_frm_vp_address","Address");
                                ht.put("store_frm_vp_county", "County");
                                ht.put("store_frm_vp_country", "Country");
                                Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                                ht.putAll((Hashtable)par_langht.get("langht"));
                                ht.put("id", level.compareTo("152")==0 ? sa[4] : sa[7]);
                                String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,A.IC AS ICON, " +
                                "to_char(A.MD,'{timeformat}') AS MD,"+
                                "NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,AD AS address,M AS county,"+
                                "O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,"+
                                "CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name"+
                                " FROM {session_schema}.V_STORE A "+
                                "JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1"+
                                " WHERE A.IV=1 AND A.ID={id}";

                                if (sqltxt!=null) {                                   
                                    ResultSet rs=new dbl_sqlexecute(conn).executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
                                    if (rs!=null) {
                                        if (rs.next()) {
                                            DefaultTableModel dtm=new DefaultTableModel();
                                            dtm.setColumnIdentifiers(new String[] {"msg_name_hdr","msg_value_hdr"});
                                            Vector v_row=new Vector();
                                            //tarolo neve
                                            a_TableCellData tdata=new a_TableCellData("0",(String)ht.get("store_frm_name"),rs.getString("icon"));
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("name"));
                                            dtm.addRow(v_row);
                                            //karakter
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("1",(String)ht.get("store_frm_char"),"doc_a_16");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("docchar"));
                                            dtm.addRow(v_row);
                                            //cim
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("2",(String)ht.get("store_frm_address"),"address");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("address"));
                                            dtm.addRow(v_row);
                                            //megye
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("3",(String)ht.get("store_frm_vp_county"),"empty");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("county"));
                                            dtm.addRow(v_row);
                                            //orszag
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("4",(String)ht.get("store_frm_vp_country"),"empty");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("country"));
                                            dtm.addRow(v_row);
                                            //megj
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("5",(String)ht.get("store_frm_note"),"note");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("note"));
                                            dtm.addRow(v_row);                   
                                            rs.close();
                                            qr=new QueryResponse();
                                            qr.addElement("dtm",dtm);
                                        }
                                    }
                                }                          
                            }

            if (qr!=null)
                if (v_tvp !=null)
                    qr.addElement("v_tvp",v_tvp);
                
        } catch (Exception e) {
            sc.log("storemovelist error",e);
            qr=new QueryResponse();
            qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}//class end
