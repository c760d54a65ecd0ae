package teltavel;

import datastore.DateTimeUtility;
import datastore.make_gyartas;
import datastore.make_list_row;
import datastore.make_makingsheet_row;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import reports.GyartasiLap;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services
{
    static prov_Logger sc = null;

    /*
    Creates the manufacturing sheet (gyartasi lap) of a production:
    the used ingredient batches are booked out of stock (store move type 28), the finished product
    is booked into stock (store move type 32), the PDF is generated and the MAKE_M record is updated.
    */
    public QueryResponse gyartasilap_make(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        Hashtable dataht = new Hashtable();
        Hashtable langht = null;

        int marginleft = 10;
        int marginright = 10;
        int margintop = 100;
        int marginbottom = 100;

        String id = null; // ID of the MAKE_M record
        String id_recipe = null; //ID of the recipe of the production
        BigDecimal bdNetto = null; // netto of the MAKE_M record
        String dir = null;
        String sarzsszam = "";
        String cikkszam = "";
        Vector v_gyartas = null; // selected batches of the ingredients
        String demineralized_water_sid=null; // SID_M of the demineralized water
        String demineralized_water_netto=null; //quantity of the demineralized water used
        String demineralized_water_netto_isfixnetto=null;
        String demineralized_water_code=null; //CD, the visible code of the demineralized water used
        BigDecimal bdTenylegesMennyiseg = new BigDecimal("0");  //actual summed quantity of the used ingredients
        BigDecimal bdTenylegesErtek = new BigDecimal("0"); //actual summed value of the used ingredients
        String kesztermek_mattersid = null;

        Hashtable stoht=new Hashtable(); //Hashtable for auxiliary operations and updates in database

        try
        {
            storeSessionParam(ht, stoht);

            v_gyartas=(Vector)ht.get("v_gyartas");
            if(v_gyartas==null)
                throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String lang=(String)ht.get("lang");
            String systemdate=DateTimeUtility.getSysDate(lang); //Date and time of creating the manufacturing sheet

            demineralized_water_sid=(String)ht.get("demineralized_water_sid");
            demineralized_water_netto=(String)ht.get("demineralized_water_netto");
            demineralized_water_netto_isfixnetto=(String)ht.get("demineralized_water_netto_isfixnetto"); //Flag indicating fix netto or not
            sc.log("--- error demineralized_water_sid="+demineralized_water_sid+" demineralized_water_netto="+demineralized_water_netto+
            " demineralized_water_netto_isfixnetto="+demineralized_water_netto_isfixnetto);

            Hashtable gyartas_dataht=(Hashtable)ht.get("gyartasht"); //Data of the production itself
            make_gyartas gydata=make_gyartas.makefromHt(gyartas_dataht);
            sc.log("gyartasht="+gyartas_dataht);

            //Used packages of the finished product
            Hashtable packdata_ht=(Hashtable)ht.get("packdata_ht");

            Hashtable matterht=new Hashtable();
            storeSessionParam(ht, matterht);
            matterht.put("matter_sid",demineralized_water_sid);

            demineralized_water_code=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CD AS code"+
            " FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}",matterht));

            sc.log("--- error demineralized_water_code="+demineralized_water_code);

            // Shelf life of the finished product
            ht.put("matter_sid",gydata.db_matter_sid);
            ht.put("gydate",gyartas_dataht.get("gydate"));
            String szavatossagihonap=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CAST(ID_W AS VARCHAR) AS szavho FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",ht));
            if(szavatossagihonap==null)
                throw new Exception("make_making_err_missinghsz"); //The shelf life month is not maintained
            ht.put("szavhonap",szavatossagihonap);

            //Expiry date: production date + shelf life months
            String szavatossagiido=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT to_char(to_date('{gydate}','{dateformat}')+INTERVAL '{szavhonap} month','{dateformat}') AS szavido FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",
            ht));
            if(szavatossagiido==null)
                throw new Exception("make_making_err_missinghsz");

            if(ht.get("dirforpdf")!=null)
                dir=(String)ht.get("dirforpdf");
            else
                dir=all_services.getGyLDir();

            id=(String)ht.get("id");
            if(id==null)
                throw new Exception("empty_parameter");

            Hashtable parht=new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_list","'make_alapanyagneve','make_azonossagiszam','make_bemeresicim','make_bemeresieloiras','make_bemeresisorrend',"+
            "'make_bemerestvegzo','make_ellenorizte','make_eloirtnetto','make_fejlesztesilaborans','make_gongyolegsuly','make_gongyolegszam','make_gyartastvegezte',"+
            "'make_gyartomerleg','make_homogenedeny','make_jovahagyta','make_laborvezeto','make_minosites','make_minositestvegezte','make_muszakvezetogyarto',"+
            "'make_sarzsnagysag','make_szivattyuszar','make_technologusvez','make_tenyleges','msg_hour','msg_sumpagecount','fuv_time_minute','lab_recipe_tech_homogenic',"+
            "'lab_recipe_tech_mintavetel','lab_recipe_tech_valtozatszam','make_actual_netto','make_begintime','make_endtime','mb_frm_gysz','msg_makename_hdr','msg_pagecount',"+
            "'store_frm_date','lab_recipe_tech_code','make_factory','make_madedate','make_gyartoedeny','make_mb_netto','lab_tech_hato','make_actual_netto','msg_yes_title',"+
            "'msg_no_title','msg_modifiable1','msg_modifiable0','msg_celsius','fuv_me_kg','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3',"+
            "'make_gyartas_status4','make_gyartas_status5','msg_celsius','stostoredoc_frm_sign','make_duration','umasskf_frm_sskf_pr_page_lbl','store_frm_page','msg_sumpagecount',"+
            "'make_manufacturing','make_eloirtnetto1000kg','make_recepturahatoa','make_measurehatoa','make_maradekanyag_hozzaad','make_gyartas_packinfo',"+
            "'make_gongy_name','make_gongy_szam','make_gongy_db','make_termek_menny','msg_second'");
            langht=(Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);
            qr.addElement("langht",langht);

            String me_kg=(String)langht.get("fuv_me_kg");

            Hashtable paramht=new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTERGROUP_GONGY");
            String gongygroup_id=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PDF_MARGINS_GYLAP");
            String margins=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            String[] margins_a=margins.split(";");
            try
            {
                marginleft=new Integer(margins_a[0]);
            }
            catch(NumberFormatException nfe)
            {
                marginleft=10;
            }
            try
            {
                marginright=new Integer(margins_a[1]);
            }
            catch(NumberFormatException nfe)
            {
                marginright=10;
            }
            try
            {
                margintop=new Integer(margins_a[2]);
            }
            catch(NumberFormatException nfe)
            {
                margintop=100;
            }
            try
            {
                marginbottom=new Integer(margins_a[3]);
            }
            catch(NumberFormatException nfe)
            {
                marginbottom=100;
            }

            ht.put("gongygroup_id",gongygroup_id);

            SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT CAST(SID_E AS VARCHAR) AS SID,CAST(SID_E AS VARCHAR) AS VALUE"+
            " FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={gongygroup_id}",ht));

            //Sequence number of the production on its date
            String index=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CAST(COUNT(ID)+1 AS VARCHAR) AS index FROM  {session_schema}.MAKE_M WHERE C1<>0 AND D=(SELECT D FROM {session_schema}.MAKE_M WHERE ID={id})",ht));
            if(index.length()==1) //two digits, e.g. 3 -> 03
                index="0"+index;

            ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder(
            "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,"+
            "CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,"+
            "REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,"+
            "CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' "+
            "THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' "+
            "WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' "+
            "ELSE '{make_gyartas_status5}' END AS status,"+
            "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"+
            "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,"+
            "CAST(NET AS VARCHAR) AS netto,"+
            "COALESCE(A.SN,'') AS gyartasiszam,"+
            "COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"+
            "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,"+
            "COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"+
            "CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"+
            "COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,"+
            "to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "+
            "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "+
            "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "+
            "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "+
            "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "+
            "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "+
            "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "+
            "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "+
            "WHERE A.IV = 1 AND A.ID = {id}"
            ,ht));

            if(rs==null)
                throw new Exception("msg_dbop_failed");

            if((rs!=null)&&(rs.next()))
            {
                dataht.put("mattername",rs.getString("mattername"));
                kesztermek_mattersid=rs.getString("matter_sid");
                cikkszam = (rs.getString("mattercode")==null) ?  "" : rs.getString("mattercode");

                dataht.put("netto", rs.getString("netto")+" "+langht.get("fuv_me_kg"));

                bdNetto = new BigDecimal(rs.getString("netto"));

                String gydate=rs.getString("gydate");

                //Batch number: article code + production date (yyMMdd) + sequence number
                if((sarzsszam==null)||(sarzsszam.compareTo("")==0))
                {
                    String date6=gydate.replace(".","").substring(2);
                    sarzsszam=cikkszam+date6+index;
                }

                dataht.put("gyartasiszam",sarzsszam);

                dataht.put("gydate",rs.getString("gydate"));

                id_recipe = rs.getString("recept_id"); //ID of the recipe in the LAB_R table
                rs.close();

                ht.put("id",id_recipe);

                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,"+
                "M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe,"+
                "CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,"+
                "CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,"+
                "CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic,"+
                "to_char(D1,'{timeformat}') AS d1,"+
                "to_char(D2,'{timeformat}') AS d2,"+
                "to_char(D3,'{timeformat}') AS d3,"+
                "T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser "+
                "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "+
                "LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "+
                "WHERE R.IV = 1 AND R.ID = {id}",ht));

                if((rs!=null)&&(rs.next()))
                {
                    dataht.put("tech_note",rs.getString("note"));
                    dataht.put("tech_valtozat",rs.getString("t2"));
                    dataht.put("tech_homogenic",rs.getString("homogenic"));
                    dataht.put("tech_mintavetel",rs.getString("t3"));
                    dataht.put("tech_code",rs.getString("t1"));
                }
                if(rs!=null)
                {
                    rs.close();
                }

            }

            if(bdNetto==null)
            {
                throw new Exception("empty_parameter");
            }

            //Store move of the used ingredients
            String mozgasnem="28";
            String connect_type="A";
            c.setAutoCommit(false);

            make_gyartas gy=make_gyartas.makefromHt(gyartas_dataht);
            String storemovehead_id=gyartasilap_new_storemovehead(c,ht,SQLE,gy.db_id,gy.db_gyartoter_id,mozgasnem,connect_type,lang,systemdate);

            stoht.put("multihead_frm_id",storemovehead_id);
            stoht.put("storemovehead_id",storemovehead_id);

            Hashtable gyartasht = make_list_row.getGyartasHt(v_gyartas);

            ht.put("id",gyartas_dataht.get("recept_id"));

            //Technological steps of the recipe
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT CAST(RT.SEQ AS VARCHAR) AS sorszam, "+
            "CAST(RT.TY AS VARCHAR) AS type,"+
            "RT.TXT_VAL AS descript,"+
            "CAST(COALESCE(RT.SID_MC,0) AS VARCHAR) AS matter_sid,"+
            "COALESCE(M.N,'') AS matter,"+
            "COALESCE(M.CD,'') AS mattercode,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR)||' {fuv_me_kg}' AS sum_weight,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR) AS netto,"+
            "'' AS matter_sarzs_data, "+
            "COALESCE(CAST(RT.DUR AS VARCHAR),'0') AS duration,"+
            "COALESCE(CAST(CASE WHEN RT.hatoa=0 THEN '' ELSE CAST(ROUND(RT.hatoa,0) AS VARCHAR) END AS VARCHAR)||' '||COALESCE(REG_SI.{lang},''),'') AS hatoanyag,"+
            "COALESCE(CAST(ROUND(temp,0) AS VARCHAR)||' {msg_celsius}','') AS homerseklet,"+
            "(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN chk_txt ELSE '' END) AS chk_text,"+
            "'' AS matter_sarzs_used_weights,"+
            "RT.SEQ,CAST(RT.C1 AS VARCHAR) AS isfixnetto "+
            " FROM {session_schema}.LAB_RT RT"+
            " LEFT JOIN (SELECT * FROM {session_schema}.LAB_RI WHERE IV=1) RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC"+
            " LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID"+
            " LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P"+
            " LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG"+
            " WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ",ht));

            if(rs==null)
                throw new Exception("make_recipe_techdata_missing");

            Vector table=new Vector();

            while((rs!=null)&&(rs.next()))
            {
                make_makingsheet_row row=new make_makingsheet_row();
                row.chk_text=rs.getString("chk_text");

                row.descript=rs.getString("descript");

                row.duration=rs.getString("duration");
                row.hatoanyag=rs.getString("hatoanyag");

                if(row.hatoanyag.trim().length()>0)
                {
                    row.hatoanyag=langht.get("make_recepturahatoa")+" "+row.hatoanyag;
                }

                row.homerseklet=rs.getString("homerseklet");
                row.matter=rs.getString("matter");
                row.matter_sid=rs.getString("matter_sid");
                String netto1000=rs.getString("netto"); //prescribed quantity for 1000 kg
                row.type=rs.getString("type");
                row.sorszam=rs.getString("sorszam");
                row.matter_sarzs_used_weights=new Vector();

                row.isfixnetto=rs.getString("isfixnetto");

                if((netto1000==null)||(netto1000.compareTo("")==0))
                {
                    netto1000="0";
                }

                //type 1 -> ingredient
                if(row.type.equals("1"))
                {
                    BigDecimal bdNetto1000=new BigDecimal(netto1000);
                    BigDecimal bdCalculated = new BigDecimal("0");
                    BigDecimal bdSumCalculated=new BigDecimal("0");
                    BigDecimal bdCalculatedPack=null;
                    BigDecimal bdCalculatedPackBrutto=null;

                    row.matter_sarzs_data=new Vector();
                    row.sum_weight_recipe1000kg=langht.get("make_eloirtnetto1000kg")+" "+bdNetto1000.toString()+" "+langht.get("fuv_me_kg");
                    row.sum_weight=bdNetto1000.toString();

                    if(row.matter_sid.compareTo(demineralized_water_sid)!=0)
                    {
                        Vector v_gyrow = (Vector) gyartasht.get(row.matter_sid + ";" + row.sorszam);

                        for(int sindex=0;sindex<v_gyrow.size();sindex++)
                        {
                            make_list_row gyrow=(make_list_row)v_gyrow.get(sindex);

                            String sMeasureHatoanyag=gyrow.measure_hatoa==null? "" :
                            new BigDecimal(gyrow.measure_hatoa).setScale(0,BigDecimal.ROUND_HALF_UP).toString()+
                            (row.hatoanyag == null || row.hatoanyag.lastIndexOf(" ")<0 ? "" : " "+row.hatoanyag.substring(row.hatoanyag.lastIndexOf(" ")));

                            Vector sarzsdatarow=new Vector();
                            sarzsdatarow.add(gyrow.idc); //batch number

                            bdSumCalculated = bdSumCalculated.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
                            bdCalculated = new BigDecimal(gyrow.mennyiseg).setScale(2,BigDecimal.ROUND_HALF_UP);
                            sarzsdatarow.add(gyrow.mennyiseg+" "+gyrow.me);
                            sarzsdatarow.add(gyrow.me);
                            sarzsdatarow.add(sMeasureHatoanyag);
                            row.sum_weight = bdSumCalculated.setScale(0,BigDecimal.ROUND_HALF_UP).toString() + " "+gyrow.me;

                            bdTenylegesMennyiseg=bdTenylegesMennyiseg.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);

                            row.matter_sarzs_data.add(sarzsdatarow);

                            stoht.put("stockid",gyrow.id_stockid);

                            Hashtable stockdataht=gyartasilap_getdata_stock(c,ht,SQLE,gyrow.id_stockid);

                            if((stockdataht==null)||(stockdataht.size()==0))
                                throw new Exception("msg_dbop_failed");

                            String packstoremove_id = null;
                            String storemove_id = null;
                            String newstockpack_id = null;
                            String newstock_id = null;

                            //The batch is in a package: the package is reduced in proportion as well
                            if((gyrow.id_matter_sid!=null)&&(!gyrow.id_matter_sid.equals(""))
                            &&(gyrow.id_matter_sid.compareToIgnoreCase("NULL")!=0)
                            &&((String)stockdataht.get("inid")).compareTo("NULL")!=0)
                            {
                                stoht.put("packstockid",stockdataht.get("inid"));

                                Hashtable packstockdataht=SQLE.executeQuery_row(
                                dbl_sqltxt.decoder(
                                "SELECT ST.NET,"+
                                "CAST(ST.ID AS VARCHAR) AS packstockid,"+
                                "CAST(M.ID AS VARCHAR) AS multielem_frm_m_id,"+
                                "CAST(ST.ID_S AS VARCHAR) AS store_id,"+
                                "COALESCE(CAST(ST.QL_ID_REG AS VARCHAR),'NULL') multielem_frm_quality_id,"+
                                "COALESCE(ST.IDC,'') AS multielem_frm_idc,"+
                                "CASE WHEN ST.NET IS NULL THEN 'ez null' ELSE CAST(ST.NET AS VARCHAR) END AS stocknetto,"+
                                "COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto,"+
                                "'1' AS ischeck,"+
                                "COALESCE(CAST(ST.PR_SID AS VARCHAR),'NULL') AS multielem_frm_pr_sid,"+
                                "COALESCE(ST.CMT,'') AS multielem_frm_note,"+
                                "COALESCE(CAST(ST.SID_M AS VARCHAR),'NULL') AS multielem_frm_m_sid,"+
                                "COALESCE(CAST(ST.TY_IN AS VARCHAR),'0') AS intype, "+
                                "COALESCE(CAST(ST.PR AS VARCHAR),'0') AS multielem_frm_price,"+
                                "COALESCE(CAST(ST.T1 AS VARCHAR),'') AS t1,"+
                                "COALESCE(CAST(ST.T2 AS VARCHAR),'') AS t2,"+
                                "COALESCE(CAST(ST.T3 AS VARCHAR),'') AS t3,"+
                                "COALESCE(CAST(ST.T4 AS VARCHAR),'') AS t4,"+
                                "COALESCE(CAST(ST.T5 AS VARCHAR),'') AS t5,"+
                                "COALESCE(CAST(ST.N1 AS VARCHAR),'0') AS n1,"+
                                "COALESCE(CAST(ST.N2 AS VARCHAR),'0') AS n2,"+
                                "COALESCE(CAST(ST.N3 AS VARCHAR),'0') AS n3,"+
                                "COALESCE(CAST(ST.N4 AS VARCHAR),'0') AS n4,"+
                                "COALESCE(CAST(ST.N5 AS VARCHAR),'0') AS n5,"+
                                "COALESCE(to_char(ST.D1,'{dateformat}'),'NULL') AS d1,"+
                                "COALESCE(to_char(ST.D2,'{dateformat}'),'NULL') AS d2,"+
                                "COALESCE(to_char(ST.D3,'{dateformat}'),'NULL') AS d3,"+
                                "COALESCE(to_char(ST.D4,'{dateformat}'),'NULL') AS d4,"+
                                "COALESCE(to_char(ST.D5,'{dateformat}'),'NULL') AS d5 "+
                                "FROM {session_schema}.STO_ST ST "+
                                "JOIN (SELECT SID,ID FROM public.STK_M WHERE IV=1) M ON M.SID=ST.SID_M "+
                                "WHERE ST.ID = {packstockid}"
                                ,stoht));

                                if(packstockdataht==null)
                                    throw new Exception("msg_dbop_failed");

                                stoht.putAll(packstockdataht);

                                //Pack store move
                                bdCalculatedPack = new BigDecimal((String)packstockdataht.get("stocknetto"));
                                bdCalculatedPackBrutto = new BigDecimal((String)packstockdataht.get("stockbrutto"));

                                bdCalculatedPack = bdCalculatedPack.multiply(bdCalculated).divide(new BigDecimal((String)stockdataht.get("stocknetto")),0,BigDecimal.ROUND_FLOOR);
                                bdCalculatedPackBrutto = bdCalculatedPackBrutto.multiply(bdCalculated).divide(new BigDecimal((String)stockdataht.get("stocknetto")),0,BigDecimal.ROUND_FLOOR);

                                stoht.put("multielem_frm_netto","-1*"+bdCalculatedPack.setScale(0,BigDecimal.ROUND_FLOOR).toString());
                                stoht.put("multielem_frm_brutto","-1*"+bdCalculatedPackBrutto.setScale(0,BigDecimal.ROUND_FLOOR).toString());
                                stoht.put("inid","NULL");

                                stoht.put("csokkstockid",(String)stockdataht.get("inid"));
                                stoht.put("ispack","1");
                                stoht.put("newpack_id","NULL");

                                stoht.put("pr_sid",packstockdataht.get("multielem_frm_pr_sid"));

                                long ret = SQLE.executeInsert(
                                dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                                "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                                "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                                "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},"+
                                "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                                "'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                                "{multielem_frm_m_sid},{ispack},{intype},{multielem_frm_price},"+
                                "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                                "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                                "to_timestamp('{d5}','{dateformat}'))"
                                ,stoht));

                                if(ret < 0)
                                    throw new Exception("msg_dbop_failed");

                                packstoremove_id = String.valueOf(ret);

                                //reducing the stock of the package
                                ret = SQLE.executeUpdate(
                                dbl_sqltxt.decoder(
                                "UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},"+
                                "BRU=CASE WHEN BRU IS NULL THEN NULL ELSE BRU-{multielem_frm_brutto} END "+
                                "WHERE ID={csokkstockid}"
                                ,stoht));

                                if(ret < 0)
                                    throw new Exception("msg_dbop_failed");

                                stoht.put("isedit","-1");
                                stoht.put("ischeck","1");
                                ret = SQLE.executeInsert(
                                dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                                "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                                "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                                "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                                " VALUES (GEN_ID(S_STO_ST),"+
                                "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                                "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},{intype},{multielem_frm_pr_sid},"+
                                "{session_userid},{session_userid},NULL,"+
                                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                                "NULL,1,{isedit},{ischeck},"+
                                "{multielem_frm_price},NULL,'',{ispack},"+
                                "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                                "{n1},{n2},{n3},{n4},{n5},"+
                                "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                                "to_timestamp('{d5}','{dateformat}'))",stoht));

                                if(ret < 0)
                                    throw new Exception("msg_dbop_failed");

                                newstockpack_id = String.valueOf(ret);
                            }
                            else
                            {
                                packstoremove_id="NULL";
                                stoht.put("packstockid","NULL");
                                stoht.put("csokkstockid","NULL");
                                newstockpack_id="NULL";
                            }

                            //Store move of the batch itself
                            stoht.putAll(stockdataht);
                            stoht.put("inid",packstoremove_id);
                            stoht.put("multielem_frm_netto",bdCalculated.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                            stoht.put("multielem_frm_brutto",bdCalculated.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                            stoht.put("pr_sid",stockdataht.get("multielem_frm_pr_sid"));
                            stoht.put("ispack","0");

                            long ret = SQLE.executeInsert(
                            dbl_sqltxt.decoder(
                            "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                            "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                            "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                            "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},"+
                            "{multielem_frm_quality_id},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                            "'{multielem_frm_note}',-1*{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                            "{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},"+
                            "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                            "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                            "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                            "to_timestamp('{d5}','{dateformat}'))"
                            ,stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");

                            storemove_id = String.valueOf(ret);
                            stoht.put("storemovehead_id",storemovehead_id);
                            stoht.put("storemoveitem_id",storemove_id);
                            sc.log("stoht="+stoht);

                            BigDecimal bdAlapaPrice=new BigDecimal((String)stoht.get("multielem_frm_price"));
                            BigDecimal bdAlapaNetto=new BigDecimal((String)stoht.get("multielem_frm_netto"));
                            bdTenylegesErtek=bdTenylegesErtek.add(bdAlapaPrice.multiply(bdAlapaNetto)).setScale(2,BigDecimal.ROUND_HALF_UP);

                            stoht.put("newpack_id",newstockpack_id);
                            stoht.put("isedit","-1");
                            ret = SQLE.executeInsert(
                            dbl_sqltxt.decoder(
                            "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                            "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                            "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                            "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                            " VALUES (GEN_ID(S_STO_ST),"+
                            "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                            "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},{intype},{multielem_frm_pr_sid},"+
                            "{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                            "NULL,1,{isedit},{ischeck},"+
                            "{multielem_frm_price},NULL,'',{ispack},"+
                            "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                            "{n1},{n2},{n3},{n4},{n5},"+
                            "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                            "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                            "to_timestamp('{d5}','{dateformat}'))",stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");

                            newstock_id = String.valueOf(ret);
                            stoht.put("newstockid",newstock_id);

                            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                            "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                            "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");

                            //reducing the stock of the batch
                            stoht.put("csokkstockid",stoht.get("stockid"));
                            ret = SQLE.executeUpdate(
                            dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},"+
                            "BRU=CASE WHEN BRU IS NULL THEN NULL ELSE BRU-{multielem_frm_brutto} END "+
                            "WHERE ID={csokkstockid}"
                            ,stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");
                        }
                    }
                    //Demineralized water: no stock movement
                    else
                    {
                        Vector sarzsdatarow=new Vector();
                        sarzsdatarow.add(demineralized_water_code);
                        BigDecimal nofixDeminWaterNetto = null;

                        if (row != null && row.isfixnetto != null && row.isfixnetto.compareTo("0") == 0) {
                            nofixDeminWaterNetto = new BigDecimal(demineralized_water_netto);
                            bdSumCalculated = bdSumCalculated.add(nofixDeminWaterNetto).setScale(0, BigDecimal.ROUND_HALF_UP);
                            sarzsdatarow.add(nofixDeminWaterNetto + " " + me_kg);
                        } else {
                            row.isfixnetto = "0";
                            //fix netto: the prescribed netto of the recipe is used for the water
                            bdSumCalculated = bdSumCalculated.add(new BigDecimal(row.sum_weight)).setScale(2, BigDecimal.ROUND_HALF_UP);
                            sarzsdatarow.add(row.sum_weight + " " + me_kg);
                        }

                        sarzsdatarow.add(me_kg);
                        sarzsdatarow.add("");
                        row.sum_weight = bdSumCalculated.setScale(0, BigDecimal.ROUND_HALF_UP).toString() + " " + me_kg;

                        row.matter_sarzs_data.add(sarzsdatarow);

                        BigDecimal bdDeminWaterPrice=new BigDecimal("0"); // the demineralized water is taken with price 0
                        BigDecimal bdDeminWaterNetto=new BigDecimal(demineralized_water_netto);
                        bdTenylegesErtek=bdTenylegesErtek.add(bdDeminWaterPrice.multiply(bdDeminWaterNetto)).setScale(2,BigDecimal.ROUND_HALF_UP);
                    }
                }

                table.add(row);

            }

            if(rs!=null)
                rs.close();

            //the last row is for the added remaining material (maradekanyag)
            make_makingsheet_row row=new make_makingsheet_row();
            row.hatoanyag="";
            row.type="1";
            row.sorszam="+";
            row.descript=(String)langht.get("make_maradekanyag_hozzaad");
            row.duration="";
            row.matter=(String)dataht.get("mattername");
            row.matter_sid=kesztermek_mattersid;
            row.matter_sarzs_data=new Vector();

            BigDecimal bdSum=new BigDecimal("0");
            ht.put("gyartas_id",gyartas_dataht.get("id"));

            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT MI.IDC AS sarzsszam,CAST((-1)*MI.NET AS VARCHAR) AS stocknetto,CAST(MI.PR AS VARCHAR) AS price "+
            "FROM "+
            " {session_schema}.STO_MI MI WHERE MI.IV=1 AND IPCK=0 AND MI.ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={gyartas_id} AND IV=1 AND TY='M')"
            ,ht));

            while((rs!=null)&&(rs.next()))
            {
                Vector v=new Vector();
                v.add(rs.getString("sarzsszam"));
                v.add(rs.getString("stocknetto")+" kg");
                bdSum=bdSum.add(new BigDecimal(rs.getString("stocknetto")));
                BigDecimal bdMaradekAErtek=new BigDecimal(rs.getString("stocknetto")).multiply(new BigDecimal(rs.getString("price"))).setScale(2,BigDecimal.ROUND_HALF_UP);
                bdTenylegesErtek=bdTenylegesErtek.add(bdMaradekAErtek);
                v.add("kg");
                v.add("");
                row.matter_sarzs_data.add(v);
            }
            row.sum_weight=bdSum.toString()+" kg";

            row.sum_weight_recipe1000kg="";
            row.hatoanyag="";
            row.homerseklet="";
            row.chk_text="";

            if(row.matter_sarzs_data.size()>0)
                table.add(row);

            dataht.put("rows",table);
            sc.log("dataht="+dataht);

            //deleting the emptied stocks
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM STO_ST WHERE NET=0 AND IPCK=0",stoht));
            if(ret<0)
                throw new Exception("msg_dbop_failed");

            stoht.put("storemovehead_id",storemovehead_id);
            stoht.put("gyartas_id",gyartas_dataht.get("id"));
            stoht.put("status",make_gyartas.STATUS_GYLAP_GENERATED);
            stoht.put("demineralized_water_netto",demineralized_water_netto);
            BigDecimal bdMaradeka;
            try
            {
                bdMaradeka=new BigDecimal((String)gyartas_dataht.get("reusable"));
                bdMaradeka=bdMaradeka.setScale(0,BigDecimal.ROUND_HALF_UP);
            }
            catch(Exception e)
            {
                bdMaradeka=new BigDecimal("0");
            }

            //Finished product: ingredients + demineralized water + reused material
            BigDecimal bdTenylegesKesztermekMennyiseg=bdTenylegesMennyiseg.setScale(0,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(demineralized_water_netto)).add(bdMaradeka).setScale(0,BigDecimal.ROUND_HALF_UP);
            BigDecimal bdKesztermekPrice=bdTenylegesErtek.divide(bdTenylegesKesztermekMennyiseg,2,BigDecimal.ROUND_HALF_UP);

            sc.log("KESZTERMEK ar ="+bdKesztermekPrice+" mennyiseg="+bdTenylegesKesztermekMennyiseg+" ertek="+bdTenylegesErtek);

            //Store move of the finished product
            String mozgasnem_kesztermek="32";
            String storemovehead_kesztermek_id=gyartasilap_new_storemovehead(c,ht,SQLE,gy.db_id,gy.db_gyartoter_id,mozgasnem_kesztermek,"T",lang,systemdate);
            stoht.put("multihead_frm_id",storemovehead_kesztermek_id);
            stoht.put("storemovehead_id",storemovehead_kesztermek_id);

            Vector v_packinfo = new Vector();

            String pr_sid=null;
            if(packdata_ht!=null)
            {
                Enumeration gongysm_ids=packdata_ht.keys();
                while(gongysm_ids.hasMoreElements())
                {
                    String gongyfelh_tetelid=(String)gongysm_ids.nextElement();
                    String kesztermek_netto=(String)packdata_ht.get(gongyfelh_tetelid);

                    stoht.put("gongyfelhasznalas_item_id",gongyfelh_tetelid);

                    ResultSet rspack=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N AS name,MI.IDC,CAST(-1*MI.NET AS VARCHAR) as netto "+
                    "FROM {session_schema}.STO_MI MI JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID "+
                    "WHERE MI.IV=1 AND MI.ID={gongyfelhasznalas_item_id}",stoht));

                    if((rspack!=null)&&(rspack.next()))
                    {
                        Vector v_row=new Vector();
                        v_row.add(rspack.getString("name"));
                        v_row.add(rspack.getString("idc"));
                        v_row.add(rspack.getString("netto"));
                        v_row.add(kesztermek_netto);
                        v_packinfo.add(v_row);
                    }

                    //the used package comes back as a package of the finished product
                    ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                    "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                    "SELECT GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,"+
                    "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
                    "1,SID_M,1,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+
                    ",D1,D2,D3,D4,D5 FROM"+
                    " {session_schema}.STO_MI WHERE IV=1 AND ID={gongyfelhasznalas_item_id}",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    String packstoremoveitem_id = String.valueOf(ret);

                    stoht.put("isedit","1");
                    stoht.put("ischeck","1");
                    ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                    "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),"+
                    "{store_id},SID_M,QL_ID_REG,IDC,-1*NET,-1*BRU,ID_IN,"+
                    "1,PR_SID,{session_userid},{session_userid},NULL,"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},"+
                    "PR,NULL,NULL,1/*ispack*/,NULL,NULL,NULL,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
                    " FROM {session_schema}.STO_MI WHERE ID={gongyfelhasznalas_item_id}"
                    ,stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    String newstockpack_id = String.valueOf(ret);
                    stoht.put("storemoveitem_id",packstoremoveitem_id);
                    stoht.put("newstockid",newstockpack_id);

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                    "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                    "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    //the finished product in the package
                    stoht.put("multihead_frm_id",storemovehead_kesztermek_id);
                    stoht.put("multielem_frm_m_id",gydata.db_matter_id);
                    stoht.put("multielem_frm_quality_id","NULL");
                    stoht.put("multielem_frm_netto",kesztermek_netto);
                    stoht.put("multielem_frm_idc",sarzsszam);
                    stoht.put("inid",packstoremoveitem_id);
                    stoht.put("isedit","1");
                    stoht.put("ischeck","0");
                    stoht.put("note",gyartas_dataht.get("note"));
                    stoht.put("multielem_frm_m_sid",gydata.db_matter_sid);
                    stoht.put("multielem_frm_price",bdKesztermekPrice.toString());
                    stoht.put("t1","");
                    stoht.put("t2","");
                    stoht.put("t3","");
                    stoht.put("t4","");
                    stoht.put("t5","");
                    stoht.put("n1","NULL");
                    stoht.put("n2","NULL");
                    stoht.put("n3","NULL");
                    stoht.put("n4","NULL");
                    stoht.put("n5","NULL");
                    stoht.put("d1",szavatossagiido);
                    stoht.put("d2","NULL");
                    stoht.put("d3","NULL");
                    stoht.put("d4","NULL");
                    stoht.put("d5","NULL");

                    String id_mi=SQLE.executeQuery_value("SELECT nextval('S_STO_MI')").toString();
                    stoht.put("id_mi",id_mi);
                    //all items of the finished product share the PR_SID of the first one
                    if(pr_sid==null)
                    {
                        pr_sid=id_mi;
                    }
                    stoht.put("pr_sid",pr_sid);

                    ret = SQLE.executeUpdate(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                    "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                    "VALUES ({id_mi},{multihead_frm_id},{multielem_frm_m_id},"+
                    "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                    "'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                    "{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},"+
                    "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                    "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                    "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                    "to_timestamp('{d5}','{dateformat}'))"
                    ,stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    stoht.put("storemoveitem_id",id_mi);
                    stoht.put("newpack_id",newstockpack_id);
                    ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                    "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                    " VALUES (GEN_ID(S_STO_ST),"+
                    "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                    "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,{pr_sid},"+
                    "{session_userid},{session_userid},NULL,"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                    "NULL,1,{isedit},{ischeck},"+
                    "{multielem_frm_price},NULL,'',{ispack},"+
                    "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                    "{n1},{n2},{n3},{n4},{n5},"+
                    "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                    "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                    "to_timestamp('{d5}','{dateformat}'))",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    String id_st = String.valueOf(ret);
                    stoht.put("newstockid",id_st);

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                    "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                    "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");
                }
            }
            else
            {
                //the finished product without package
                String kesztermek_netto=bdTenylegesKesztermekMennyiseg.toString();
                stoht.put("multihead_frm_id",storemovehead_kesztermek_id);
                stoht.put("multielem_frm_m_id",gydata.db_matter_id);
                stoht.put("multielem_frm_quality_id","NULL");
                stoht.put("multielem_frm_netto",kesztermek_netto);
                stoht.put("multielem_frm_idc",sarzsszam);
                stoht.put("inid","NULL");
                stoht.put("isedit","1");
                stoht.put("ischeck","0");
                stoht.put("note","");
                stoht.put("multielem_frm_m_sid",gydata.db_matter_sid);
                stoht.put("multielem_frm_price",bdKesztermekPrice.toString());
                stoht.put("t1","");
                stoht.put("t2","");
                stoht.put("t3","");
                stoht.put("t4","");
                stoht.put("t5","");
                stoht.put("n1","NULL");
                stoht.put("n2","NULL");
                stoht.put("n3","NULL");
                stoht.put("n4","NULL");
                stoht.put("n5","NULL");
                stoht.put("d1",szavatossagiido);
                stoht.put("d2","NULL");
                stoht.put("d3","NULL");
                stoht.put("d4","NULL");
                stoht.put("d5","NULL");

                String id_mi=SQLE.executeQuery_value("SELECT nextval('S_STO_MI')").toString();
                stoht.put("id_mi",id_mi);
                pr_sid=id_mi;
                stoht.put("pr_sid",pr_sid);

                ret = SQLE.executeUpdate(
                dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                "VALUES ({id_mi},{multihead_frm_id},{multielem_frm_m_id},"+
                "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                "'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                "{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},"+
                "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                "to_timestamp('{d5}','{dateformat}'))"
                ,stoht));

                if(ret < 0)
                    throw new Exception("msg_dbop_failed");

                stoht.put("storemoveitem_id",id_mi);
                stoht.put("inid","NULL");
                ret = SQLE.executeInsert(
                dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                " VALUES (GEN_ID(S_STO_ST),"+
                "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,{pr_sid},"+
                "{session_userid},{session_userid},NULL,"+
                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                "NULL,1,{isedit},{ischeck},"+
                "{multielem_frm_price},NULL,'',{ispack},"+
                "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                "{n1},{n2},{n3},{n4},{n5},"+
                "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                "to_timestamp('{d5}','{dateformat}'))",stoht));

                if(ret < 0)
                    throw new Exception("msg_dbop_failed");

                String id_st = String.valueOf(ret);
                stoht.put("newstockid",id_st);

                ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                if(ret < 0)
                    throw new Exception("msg_dbop_failed");
            }

            String sFileName="GYL_"+sarzsszam+"_"+System.nanoTime()+".pdf";

            new File(dir+sFileName);

            GyartasiLap gyl= new GyartasiLap();
            if(v_packinfo!=null)
            {
                dataht.put("v_packinfo",v_packinfo);
                sc.log("v_packinfo="+v_packinfo);
            }
            gyl.makeingsheetPdf(dir+"proba"+sFileName,dir+sFileName,all_services.getFontDir()+"/logo.jpg",langht,dataht);

            qr=new QueryResponse();
            qr.addElement("pdfname",sFileName);

            stoht.put("tenyleges_netto",bdTenylegesKesztermekMennyiseg.toString());
            stoht.put("t1",sFileName);
            stoht.put("gyartasiszam",sarzsszam);

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET C1={status},C3={demineralized_water_netto},NET_R={tenyleges_netto},T1='{t1}',SN='{gyartasiszam}' "+
            " WHERE ID={gyartas_id}",stoht));

            if(ret < 0)
                throw new Exception("msg_dbop_failed");

            c.commit();
        }
        catch (Exception e)
        {
            try{c.rollback();}catch(SQLException se){}
            sc.log("error",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
}
