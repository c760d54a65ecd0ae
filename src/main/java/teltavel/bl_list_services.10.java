package teltavel;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

@SuppressWarnings({"CallToPrintStackTrace","ValueOfIncrementOrDecrementUsed","UnnecessaryLabelOnContinueStatement","SleepWhileInLoop","CallToThreadDumpStack"})
public class bl_list_services {
    static prov_Logger sc;
    /**
     * függvény rendelési tételek listája partner szerint
     * @param c
     * @param ht
     * @return
     */
    @SuppressWarnings("UnnecessaryContinue")
    public QueryResponse orderinlistpartner(Connection c, Hashtable ht)
    {
        QueryResponse qr=null;
        String level=null;
        String colname=null;
        String status=null;
        String title=null;
        String sqltxt=null;
        String par[]={"pars"};
        String curid=null;
        String bd=null,ed=null;    
        try
        {
            // paraméterek ellenőrzése
            if(par!=null)
            {
                for(int i=0;i<par.length;i++)
                {
                    if(ht.get(par[i])==null){throw new Exception("empty_parameter");}
                }
            }
            String noagent_title="Nincs ügyletkötő";
            // PNF nyelvi változók
            Hashtable parht=new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("search_list","'umassk_noagent_title'");
            Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
            noagent_title=(String)langht.get("umassk_noagent_title");
            
            // PNF nyelvi vége
            String in_pars=(String)ht.get("pars");
            String levelcolname=(String)ht.get("level");//beírt level

            if(levelcolname==null){level="1";levelcolname="1;"+ht.get("colname")+";"+ht.get("status");}
            in_pars=(String)ht.get("pars");
            String sa[]=in_pars.split(";");
            try{level=levelcolname.split(";")[0];}catch(Exception e){level="1";levelcolname="1;"+ht.get("colname");}
            try{colname=levelcolname.split(";")[1];}catch(Exception e){colname="1";}
            try{status=levelcolname.split(";")[2];}catch(Exception e){status="0";}
            if(level==null){level="1";}
            if(sa==null){throw new Exception("empty_parameter");}
            if(sa.length<2){throw new Exception("empty_parameter");}
            bd=sa[0];ed=sa[1];
            if(bd==null||ed==null)
            {
                throw new Exception("empty_parameter");
            }
            ht.put("bd",bd.replace("'","''"));
            ht.put("ed",ed.replace("'","''"));
            ht.put("level",levelcolname);
            ht.put("datecol",((colname.compareTo("1")==0)?"DOR":"DC"));
            ht.put("colname",colname);    
            ht.put("status",status);
            if(ht.get("tag10")==null){ht.put("tag10","");}
            //tulajdonság keresés
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_orderinlist_partner"+";"+level);
            if(level.compareTo("1")==0)
            {
                ht.put("partner_sid",String.valueOf(Long.parseLong(status.trim())));  
                title="mattername";
                sqltxt="SELECT CAST(OH.ID AS VARCHAR) AS ID,M.N AS TITLE,ROUND(OI.NETO,2) AS netto,M_REG.{lang} AS order_frm_prodret_me,ROUND(OI.PR,2) AS prc_egysegar,CUR_REG.{lang} AS order_frm_pz_id,ROUND(OI.NETO *OI.PR)order_frm_s_ne,COALESCE(PCK.N,'') packname,OI.NET_PCK AS sto_store_packdb,to_char(OH.DC,'{dateformat}') AS ord_carrydate_telj,to_char(OH.DOR,'{dateformat}') AS date_order,AD.name stkpartner_frm_addr0010\n"+
"FROM {session_schema}.ORD_OHC OH\n"+
"JOIN {session_schema}.ORD_OIC OI ON OI.ID_OH=OH.ID\n"+
"JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OH.ID\n"+
"JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=CND.ID_PCUR\n"+
"JOIN (SELECT ID, N||' '||Z||' '||V||' '||U AS name FROM {session_schema}.STK_P_AD) AD ON AD.ID=OH.ID_AC\n"+
"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M\n"+
"JOIN {session_schema}.ALL_REG M_REG ON M_REG.ID=M.ME\n"+
"LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n"+
"WHERE OH.IV=1 AND OI.IV=1 AND OH.SID_PO={partner_sid}\n"+
"AND OH.{datecol}>=to_timestamp('{bd} 00:00:00','{timeformat}') AND OH.{datecol}<=to_timestamp('{ed} 23:59:59','{timeformat}')  AND OI.IV=1 AND OH.IV=1\n"+
"ORDER BY M.N,PCK.N";
            }
            
            if(sqltxt!=null)
            {
                // query futtatása
                qr=(QueryResponse)get_table(c,ht,sqltxt,title,null);
                if(v_tvp!=null)
                {
                    qr.addElement("v_tvp",v_tvp);
                }
            }
        }//try
        catch(Exception e)
        {
            sc.log("orderinlistpartner error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }//orderinlistpartner
    /**
     * függvény rendelési tételek listája cikk szerint
     * @param c
     * @param ht
     * @return
     */
    @SuppressWarnings("UnnecessaryContinue")
    public QueryResponse orderinlistmatter(Connection c, Hashtable ht)
    {
        QueryResponse qr=null;
        String level=null;
        String colname=null;
        String status=null;
        String title=null;
        String sqltxt=null;
        String par[]={"pars"};
        String curid=null;
        String bd=null,ed=null;    
        try
        {
            // paraméterek ellenőrzése
            if(par!=null)
            {
                for(int i=0;i<par.length;i++)
                {
                    if(ht.get(par[i])==null){throw new Exception("empty_parameter");}
                }
            }
            String noagent_title="Nincs ügyletkötő";
            // PNF nyelvi változók
            Hashtable parht=new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("search_list","'umassk_noagent_title'");
            Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
            noagent_title=(String)langht.get("umassk_noagent_title");
            
            // PNF nyelvi vége
            String in_pars=(String)ht.get("pars");
            String levelcolname=(String)ht.get("level");//beírt level

            if(levelcolname==null){level="1";levelcolname="1;"+ht.get("colname")+";"+ht.get("status");}
            in_pars=(String)ht.get("pars");
            String sa[]=in_pars.split(";");
            try{level=levelcolname.split(";")[0];}catch(Exception e){level="1";levelcolname="1;"+ht.get("colname");}
            try{colname=levelcolname.split(";")[1];}catch(Exception e){colname="1";}
            try{status=levelcolname.split(";")[2];}catch(Exception e){status="0";}
            if(level==null){level="1";}
            if(sa==null){throw new Exception("empty_parameter");}
            if(sa.length<2){throw new Exception("empty_parameter");}
            bd=sa[0];ed=sa[1];
            if(bd==null||ed==null)
            {
                throw new Exception("empty_parameter");
            }
            ht.put("bd",bd.replace("'","''"));
            ht.put("ed",ed.replace("'","''"));
            ht.put("level",levelcolname);
            ht.put("datecol",((colname.compareTo("1")==0)?"DOR":"DC"));
            ht.put("colname",colname);    
            ht.put("status",status);
            if(ht.get("tag10")==null){ht.put("tag10","");}
            //tulajdonság keresés
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_orderinlist_matter"+";"+level);
            if(level.compareTo("1")==0)
            {
                ht.put("matter_sid",String.valueOf(Long.parseLong(status.trim())));  
                title="partnername";
                sqltxt="SELECT CAST(OH.ID AS VARCHAR) AS ID,P.N AS TITLE,AD.NAME AS stkpartner_frm_addr0010,ROUND(OI.NETO,2) AS netto,M_REG.{lang} AS order_frm_prodret_me,ROUND(OI.PR,2) AS prc_egysegar,CUR_REG.{lang} AS order_frm_pz_id,ROUND(OI.NETO *OI.PR)order_frm_s_ne,COALESCE(PCK.N,'') packname,OI.NET_PCK AS sto_store_packdb,to_char(OH.DC,'{dateformat}') AS ord_carrydate_telj,to_char(OH.DOR,'{dateformat}') AS date_order,CAST(OH.NR_Y AS VARCHAR)||'/'||OH.NR_C||'/'||OH.NR||'/'||NR_D AS  ordc_frm_connectstr \n"+
"FROM {session_schema}.ORD_OHC OH\n"+
"JOIN {session_schema}.ORD_OIC OI ON OI.ID_OH=OH.ID\n"+
"JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OH.ID\n"+
"JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=CND.ID_PCUR\n"+
"JOIN (SELECT ID, N||' '||Z||' '||V||' '||U AS name FROM {session_schema}.STK_P_AD) AD ON AD.ID=OH.ID_AC\n"+
"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M\n"+
"JOIN {session_schema}.v_stk_partner_lst P ON P.SID=OH.SID_PO\n"+
"JOIN {session_schema}.ALL_REG M_REG ON M_REG.ID=M.ME\n"+
"LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n"+
"WHERE OH.IV=1 AND OI.IV=1 AND OI.SID_M={matter_sid}\n"+
"AND OH.{datecol}>=to_timestamp('{bd} 00:00:00','{timeformat}') AND OH.{datecol}<=to_timestamp('{ed} 23:59:59','{timeformat}') AND OI.IV=1 AND OH.IV=1\n"+
"ORDER BY M.N,PCK.N";
            }
            if(sqltxt!=null)
            {
                // query futtatása
                qr=(QueryResponse)get_table(c,ht,sqltxt,title,null);
                if(v_tvp!=null)
                {
                    qr.addElement("v_tvp",v_tvp);
                }
            }
        }//try
        catch(Exception e)
        {
            sc.log("orderinlistpartner error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }//orderinlistmatter

} //class bl_list_services
