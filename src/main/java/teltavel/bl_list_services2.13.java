package teltavel;

import dblayer.dbl_sqlexecute;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2
{
   static prov_Logger sc;
   
   public QueryResponse bejovoszamlateteles_lista_csikkszamcsop(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
       String level;
       try
       {
			String in_pars = (String)ht.get("pars");
			String[] sa = in_pars.split(";");
               level=(String)ht.get("level");
               if(level==null)
               {
                   level="1";
                   ht.put("level",level);
               }
               try{
               level=level.split(";")[0];
               }
               catch (Exception e){level="1";}
               if(level==null){level="1";}

               if(sa==null) { throw new Exception("empty_parameter"); }
               if(sa.length<2) { throw new Exception("empty_parameter"); }
               
               Hashtable tvpht = new Hashtable();
               storeSessionParam(ht,tvpht);
               bl_law_mainservices lawsrv = new bl_law_mainservices();
               Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_umassbf_list_cikkcsop;"+level);

               ht.put("level",quoteSqlText((String)ht.get("level")));
               sa[0]=quoteSqlText(sa[0]);
               sa[1]=quoteSqlText(sa[1]);

               dbl_sqlexecute dbe = new dbl_sqlexecute(c);

               if(level.compareTo("1")==0)
               {  
                   try
                   {
                    if(sa==null) { throw new Exception("empty_parameter"); }
                    if(sa.length<2) { throw new Exception("empty_parameter"); }
                    String bd=sa[0];
                    String ed;
                    try
                    {
                       ed=sa[1];
                    }
                    catch(Exception e) { ed="";}
                    if(bd==null) { throw new Exception("empty_parameter"); }
				ht.put("bd",bd);
                    ht.put("ed",ed);
                    ht.put("tag0","");
                    ht.put("tag1","");
	                  ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");

			        	
                    ht.put("colname","1");
                   }
                   catch(Exception e){qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false); qr.setStatus("4"); return qr;}

                   qr = bl_sto_services.sto_table(c,ht,"SELECT '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE, KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_T,'YYYY.MM.DD') AS umassbf_frm_ssbf_d_t, M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, M.CD AS store_frm_mattercode, CCS.{lang} AS umassk_sales_askd_title, MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert, AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, AK AS umassbt_frm_ssbt_ak, MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, C_EGY AS umassbt_frm_ssbt_c_egy, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb, LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon, BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert,R2.HUN AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.HUN AS umassbt_frm_ssbt_at_sid_env_lkp,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn, REG_FMOD.{lang} AS umassbf_frm_ssbf_vp_f_id FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID  LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID LEFT JOIN {session_schema}.ALL_REG REG_FMOD ON REG_FMOD.ID=F.VP_F_ID LEFT JOIN {session_schema}.ALL_REG CCS ON SUBSTR(M.CD,1,1)=SUBSTR(CCS.IDC,1,1) AND CCS.ID_DIC=50  WHERE D_T >= to_timestamp('{bd}','YYYY.MM.DD')  AND  D_T <= to_timestamp('{ed}','YYYY.MM.DD')  ORDER BY 9","umassbf_frm_ssbf_id_sz",null);
               }

               if(qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
       }
       catch(Exception e)
       {
           sc.log("error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }
       return qr;
   }


   public QueryResponse termekfogyas_lista(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
       String level;
       try
       {
			String in_pars = (String)ht.get("pars");
			String[] sa = in_pars.split(";");
               level=(String)ht.get("level");
               if(level==null)
               {
                   level="1";
                   ht.put("level",level);
               }
               try{
               level=level.split(";")[0];
               }
               catch (Exception e){level="1";}
               if(level==null){level="1";}

               if(sa==null) { throw new Exception("empty_parameter"); }
               if(sa.length<2) { throw new Exception("empty_parameter"); }
               
               Hashtable tvpht = new Hashtable();
               storeSessionParam(ht,tvpht);
               bl_law_mainservices lawsrv = new bl_law_mainservices();
               Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_umasskf_ksh_list;"+level);

               ht.put("level",quoteSqlText((String)ht.get("level")));
               sa[0]=quoteSqlText(sa[0]);
               sa[1]=quoteSqlText(sa[1]);

               dbl_sqlexecute dbe = new dbl_sqlexecute(c);

               if(level.compareTo("1")==0)
               {  
                   try
                   {
                    if(sa==null) { throw new Exception("empty_parameter"); }
                    if(sa.length<2) { throw new Exception("empty_parameter"); }
                    String bd=sa[0];
                    String ed;
                    try
                    {
                       ed=sa[1];
                    }
                    catch(Exception e) { ed="";}
                    if(bd==null) { throw new Exception("empty_parameter"); }
				ht.put("bd",bd);
                    ht.put("ed",ed);
                    ht.put("tag0","");
                    ht.put("tag1","");
	                  ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");

			        	
                    ht.put("colname","1");
                   }
                   catch(Exception e){qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false); qr.setStatus("4"); return qr;}

                   qr = bl_sto_services.sto_table(c,ht,"SELECT '{level};{colname}#{bd};{ed}' AS ID,M.N AS TITLE,ROUND(SUM(OFI.NET),2) AS umasskf_sum_netto,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, ROUND(SUM(CASE WHEN F.C2=1 THEN OI.PR*OFI.NET ELSE T.NAR*OFI.NET END)/SUM(OFI.NET),2) AS umasskf_avg_price,PZ.{lang} AS umassbf_frm_ssbf_pz_id,CCS.{lang} AS umassk_sales_askd_title FROM {session_schema}.UMA_SSKT T JOIN {session_schema}.UMA_SSKF F ON F.ID = T.ID_SZ JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=T.ID JOIN {session_schema}.v_stk_matter_lst M ON OFI.M_SID = M.SID JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID LEFT JOIN {session_schema}.ORD_OIC OI ON OFI.ID_OI=OI.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG CCS ON SUBSTR(M.CD,1,1)=SUBSTR(CCS.IDC,1,1) AND CCS.ID_DIC=50  WHERE D_T >= to_timestamp('{bd}','YYYY.MM.DD')  AND  D_T <= to_timestamp('{ed}','YYYY.MM.DD') GROUP BY 2,4,6,7 ORDER BY 7,2","order_frm_prodret_matter",null);
               }

               if(qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
       }
       catch(Exception e)
       {
           sc.log("termekfogyas_lista error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }
       return qr;
   }


   public QueryResponse munka_lista(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
       String level;
       try
       {
			String in_pars = (String)ht.get("pars");
			String[] sa = in_pars.split(";");
               level=(String)ht.get("level");
               if(level==null)
               {
                   level="1";
                   ht.put("level",level);
               }
               try{
               level=level.split(";")[0];
               }
               catch (Exception e){level="1";}
               if(level==null){level="1";}

               if(sa==null) { throw new Exception("empty_parameter"); }
               if(sa.length<2) { throw new Exception("empty_parameter"); }
               
               Hashtable tvpht = new Hashtable();
               storeSessionParam(ht,tvpht);
               bl_law_mainservices lawsrv = new bl_law_mainservices();
               Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_munka;"+level);

               sa[0]=quoteSqlText(sa[0]);
               sa[1]=quoteSqlText(sa[1]);
               Object colname=ht.get("colname");
               if(colname!=null) { Long.parseLong(colname.toString().trim()); }

               dbl_sqlexecute dbe = new dbl_sqlexecute(c);

               if(level.compareTo("1")==0)
               {  
                   try
                   {
                    if(sa==null) { throw new Exception("empty_parameter"); }
                    if(sa.length<2) { throw new Exception("empty_parameter"); }
                    String bd=sa[0];
                    String ed;
                    try
                    {
                       ed=sa[1];
                    }
                    catch(Exception e) { ed="";}
                    if(bd==null) { throw new Exception("empty_parameter"); }
				ht.put("bd",bd);
                    ht.put("ed",ed);
                    ht.put("tag0","");
                    ht.put("tag1","");
	                ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");

			        	
                    ht.put("sid_co",ht.get("colname"));
                   }
                   catch(Exception e){qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false); qr.setStatus("4"); return qr;}

                   qr = bl_sto_services.sto_table(c,ht,"SELECT ID,LEIRAS AS TITLE,to_char(D_IGENY,'{dateformat}') AS msg_datebegin,to_char(D_KESZ,'{dateformat}') AS msg_dateend, VERZIO AS pform_frm_version FROM {session_schema}.A_MUNKA WHERE (({colname}=0 AND  D_KESZ IS NULL) OR ({colname}=1 AND D_KESZ IS NOT NULL) OR {colname}=-1) AND D_IGENY>=to_timestamp('{bd}) 00:00:00','{timeformat}')  AND D_IGENY<=to_timestamp('{ed}) 23:59:59','{timeformat}') ORDER BY D_KESZ","msg_name_hdr",null);
               }

               if(qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
       }
       catch(Exception e)
       {
           sc.log("munka_list error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }
       return qr;
   }

   private static String quoteSqlText(String s)
   {
       return (s==null)?null:s.replace("'","''");
   }
}
