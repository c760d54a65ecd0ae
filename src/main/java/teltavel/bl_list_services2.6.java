package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2
{
    static prov_Logger sc;
 
    public QueryResponse matter_sales_forg(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
 
        String sqltxt=null;
        String direction=null;
        String defcurrency=null;
        try
        {
            direction=(String)ht.get("direction");
 
         // a "0" matter sid is replaced by the selected column value
         if((ht.get("matter_sid")!=null)&&(((String)ht.get("matter_sid")).compareTo("0")==0)&&(ht.get("colname")!=null)&&(((String)ht.get("colname")).compareTo("")!=0))
         {
             ht.put("matter_sid",ht.get("colname"));
         }
            
            
          if(ht.get("colname")==null)
              ht.put("colname","");

          new bl_sto_services();
          defcurrency=bl_sto_services.getdefaultcurrencystr(c, ht);
          if(defcurrency==null)
              throw new Exception("uma_defcurrency_missing");
            ht.put("defcur",defcurrency);
            
         String in_pars=(String)ht.get("pars");
            String[] sa=in_pars.split(";");
            String level=(String)ht.get("level");
            if(level==null)
              {
                  level="1";
                   ht.put("level",level);
              }
            
            try
            {
                level=level.split(";")[0];
            }
            catch(Exception e)
            {
               level="1";
            }
            if(level==null)
                level="1";
            if(sa==null)
                throw new Exception("empty_parameter");
            if(sa.length<2)
                throw new Exception("empty_parameter");
            literalValue((String)ht.get("level"));
            literalValue((String)ht.get("colname"));
        Vector v_tvp=null;
       Hashtable tvpht=new Hashtable();  
           storeSessionParam(ht,tvpht);
       bl_law_mainservices lawsrv=new bl_law_mainservices();
        v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_sales_forg;"+level);
    
          if("1".compareTo(level)==0||"11".compareTo(level)==0)
          {
            // pars: begin date;end date
            try
              {
                     if(sa==null)
                            throw new Exception("empty_parameter");
                     if(sa.length<2)
                            throw new Exception("empty_parameter"); 

                 String bd=sa[0];
                 String ed=null;
                try{ed=sa[1];}catch(Exception e){ed="";}
                 if(bd==null)
                     throw new Exception("empty_parameter");

                 ht.put("bd",literalValue(bd));
                 ht.put("ed",literalValue(ed));
                 ht.put("tag0","");
                 ht.put("tag1","");
                 ht.put("tag2","");
                 ht.put("tag3","");
                 ht.put("tag4","");

                    if(ht.get("matter_sid")!=null)
                        ht.put("matter_cond","  AND SID="+Long.parseLong(((String)ht.get("matter_sid")).trim()));
                    else
                        ht.put("matter_cond","");

                       
                    ht.put("partner_cond","");

              sqltxt="SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR,P.N AS stkpartnertable_frm_name,COALESCE(AD.name,'') AS stkpartner_frm_addr0010,M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr,MN_REG.{lang} AS store_frm_mn,ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto,CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar,CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id,CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam,CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef "
                + "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN IN (2,1,18) AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1) MI ON MI.ID_MH=A.ID "
                + "JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 {matter_cond} "
                + "LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) "
                + "LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 {partner_cond} "
                + "LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD "
                + "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "
                + "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
                + "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "
                + "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "
                + "ORDER BY A.MD,M.N,P.N";


           }
           catch(Exception e)
             {
               QueryResponse qrt=new QueryResponse();
                qrt.setJavaMsg(e.getMessage());
                qrt.setSuccess(false);
                qrt.setStatus("4");
                return qrt;
             }
           qr=bl_sto_services.sto_table(c,ht,sqltxt,"multielem_frm_m",null);   
          }
          else if("111".compareTo(level)==0)
          {
           // matter header data: the third parameter is the matter sid
           Hashtable parht=new Hashtable();
           parht.put("lang",ht.get("lang"));

            parht.put("search_name","stkmatter_mfrm");
            ht.put("stkmatter_mfrm_name","Matter Name");
            ht.put("stkmatter_mfrm_me","Unit");
            ht.put("stkmatter_mfrm_tax","Tax Rate");
            ht.put("stkmatter_mfrm_vtsz","Trade Id");
            ht.put("stkmatter_mfrm_code","Article number");
 
            Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
            ht.putAll((Hashtable)par_langht.get("langht"));
            

        ht.put("bd","");
        ht.put("ed","");
        ht.put("curid","");
        ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));
 
 String title="msg_name_hdr";
   sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "+             
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "+                    
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+
    "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  "+
    "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
      " FROM {session_schema}.STK_MGR_A AA "+ 
      " JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
    "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
               " FROM {session_schema}.STK_MGR_AV "+
               " WHERE IV=1 AND SID_E={mattersid} "+
              " UNION "+ 
               " SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
               " FROM {session_schema}.STK_MGR_A_IDV AV "+
              " JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
              " WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+  
    " ) "+
            " ORDER BY 4,2";
         if(sqltxt!=null)
         {     
          qr=bl_sto_services.sto_table(c,ht,sqltxt,title,null);  
         }
            
          }

        if((qr!=null)&&(v_tvp!=null))
            qr.addElement("v_tvp", v_tvp);
            
        }
       catch(Exception e)
       {
         sc.log("matter_sales_forg error",e);
         qr=new QueryResponse();
         qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
         qr.setSuccess(false);
         qr.setStatus("4");
       }               

        return qr;
    }

    private static String literalValue(String s) throws Exception
    {
        if(s!=null&&s.indexOf('\'')>=0)
            throw new Exception("invalid_parameter");
        return s;
    }
}
