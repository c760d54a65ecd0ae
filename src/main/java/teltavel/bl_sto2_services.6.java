package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_matterdata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outstoremovedata;
import datastore.ofi_partnerdata;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
    
  static prov_Logger sc;
  

    /** Product return.
    *
    *  steps:
    * 1. header-lock check (UPDATE here)
    * 2. if pack_id is set -> pack-insert (STO_MI)
    * 3. matter-insert (STO_MI)
    * 4. delivery connection, delivery-item storno (UMA_SLKT, UMA_SLKF)
    * 5. pack/matter stock-insert (STO_ST)
    * 6. pack/matter stock-part insert (STO_EST)
    * 7. install retour data (STO_RET)
    * 8. if (id_sale != "NULL") -> sale data update (STO_SA)
    */
    public QueryResponse new_prodret(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      String out_newid = null;

      try {
        bl_sto_services stosrv = new bl_sto_services();
        String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
        if (systemdate == null) systemdate = new String("NOW()");
        ht.put("systemdate",systemdate);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        c.setAutoCommit(false);
        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
        if (iret<0) { qr.setMsg("msg_data_changed");qr.setSuccess(false);c.rollback();return qr;}
        qr.setSuccess(true);

        // --------------------------------------------------------------
        // SESSION PARAMETER  ('DefMatterCheck')
        // --------------------------------------------------------------
        String defmattercheck = null;
        String irany=null;
        String pack_id=null;
        String text=null;
        String pack_sid=null;
        String packtetel_id="-1";
        String tetel_id=null;
        String partner_sid;
        String partner_id;
        boolean ispack=false;
        Hashtable tmp_ht= null;
        Hashtable out_ht=null;
        Hashtable inpardef_ht = new Hashtable();
        storeSessionParam(ht,inpardef_ht);
        inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
        Hashtable pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
        if (pardef_ht==null) throw new Exception("msg_missing_par_defmattercheck");
        defmattercheck=(String)pardef_ht.get("val");
        if (defmattercheck==null) throw new Exception("msg_missing_par_defmattercheck");
        if ( (defmattercheck.trim().compareTo("0")!=0 ) && (defmattercheck.trim().compareTo("1")!=0) ) throw new Exception("msg_missing_par_defmattercheck");
        // --------------------------------------------------------------
        // STEP 2.:  pack...
        // --------------------------------------------------------------

        pack_id = (String)ht.get("id_pack"); 

        ht.put("multielem_frm_pack_id",     ht.get("id_pack"));
        ht.put("multielem_frm_pack_sid",    ht.get("sid_pack"));
        ht.put("multielem_frm_packqual_id", ht.get("id_pack_qual_ret"));
        ht.put("multielem_frm_packidc",     ht.get("serialnumber_pack"));
        ht.put("multielem_frm_packnetto",   ht.get("netto_pack_ret"));
        ht.put("multielem_frm_brutto",      ht.get("netto_pack_ret"));
        ht.put("multielem_frm_packprice",   "0.00");  // ezt is mindig '0.00'
        // uj pr_sid, ha meg nincs
        if ( ((String)ht.get("pack_pr_sid")).compareTo("NULL")==0){
          if (pack_id ==null || pack_id.compareToIgnoreCase("null")==0 || pack_id.compareToIgnoreCase("0")==0) ht.put("pack_pr_sid","NULL");
          else ht.put("pack_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht,false));
        }

        ht.put("inid",          "NULL");
        ht.put("intype",        "0");
        ht.put("iseditable",    "1");
        ht.put("multielem_frm_occupproj_id","NULL");
        ht.put("multielem_frm_onote","");
        ht.put("multielem_frm_occupuserid","NULL");
        ht.put("multielem_frm_note","");
        ht.put("projitemid","NULL");
        ht.put("ischeck",       defmattercheck);
        ht.put("multihead_frm_store_id",ht.get("id_store_ret"));
        irany="1";

        // brutto adatok...
        stosrv.htelemchange(ht,"multielem_frm_brutto",    "null",false,false);
        stosrv.htelemchange(ht,"multielem_frm_packbrutto","null",false,false);
        stosrv.htelemchange(ht,"multielem_frm_quality_id","null",false,true);

        if  ( !(pack_id==null || pack_id.compareToIgnoreCase("null")==0 || pack_id.compareToIgnoreCase("0")==0)  )  {
          // pack van...

          // pack netto ellenorzese...
          text=(String)ht.get("multielem_frm_packnetto"); if (text==null) throw new Exception("missing_pack_netto");else if (text.trim().compareTo("")==0) throw new Exception("missing_pack_netto");
          ispack=true;
          ht.put("multielem_frm_packnetto",text);
        
          // packquality-t ujra berakom (ld. htelemchange(...))
          stosrv.htelemchange(ht,"multielem_frm_quality_id","null",false,true);

        
          // --------------------------------------------------------------
          // STEP 2b:  pack-insert...
          // --------------------------------------------------------------

          // pack-sid check...

          if (tmp_ht!=null)tmp_ht.clear();else tmp_ht=new Hashtable();
          storeSessionParam(ht,tmp_ht);
          tmp_ht.put("id",pack_id);
          if (out_ht!=null) out_ht.clear();
          out_ht = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) AS SID FROM {session_schema}.STK_M WHERE ID={id}",tmp_ht));
          if (out_ht==null) throw new Exception("packsid_not_found");
          pack_sid = (String) out_ht.get("sid");
          if (pack_sid==null) throw new Exception("packsid_not_found");
          ht.put("multielem_frm_pack_sid", pack_sid);

          text=(String)ht.get("multielem_frm_packprice"); if (text.trim().compareTo("")==0) ht.put("multielem_frm_packprice","0");
          long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_pack_id},{multielem_frm_packqual_id},{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{pack_pr_sid},'',null,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pack_sid},1,0,{multielem_frm_packprice})",ht));
          if(ret==-1)throw new Exception("msg_dbop_failed_pack");
          packtetel_id=String.valueOf(ret);
          ht.put("inid",packtetel_id);
          ht.put("intype","0");
          ht.put("pack_pr_sid",packtetel_id);

          String pack_pr_sid=((String)ht.get("pack_pr_sid")).trim();
          if ( (pack_pr_sid.length()==0) || (pack_pr_sid.compareToIgnoreCase("NULL")==0) || (pack_pr_sid.compareToIgnoreCase("0")==0) ){
            text=(String)ht.get("multielem_frm_packprice");  if (text.trim().compareTo("")==0) text="0";
            ht.put("charvalue",text);
            ht.put("info",((String)ht.get("multielem_frm_packprice_si")).trim());
            ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
            ht.put("multielem_frm_id",packtetel_id);
            ht.put("multielem_frm_pr_sid",packtetel_id);
            // insert sto_pr_attr (single insert for the price)
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),{multihead_frm_id},IDVAL,'{charvalue}','',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));
            if(ret==-1){throw new Exception("msg_dbop_failed_price");}
          }
        }else{
          ht.put("inid","NULL");ht.put("intype","NULL");    // jelezem hogy nincs pack bejegyzes...
        }


        ht.put("multielem_frm_m_id",       ht.get("id_matter"));
        ht.put("multihead_frm_store_id",   ht.get("id_store_ret"));
        ht.put("multielem_frm_m_sid",      ht.get("sid_matter"));
        ht.put("multielem_frm_quality_id", ht.get("id_quality_ret"));
        ht.put("multielem_frm_idc",        ht.get("serialnumber"));
        ht.put("multielem_frm_netto",      ht.get("netto_ret"));
        ht.put("multielem_frm_brutto",     ht.get("brutto_ret"));
        ht.put("multielem_frm_pr_sid",     ht.get("pr_sid"));
        ht.put("ischeck",                 defmattercheck);
        ht.put("multielem_frm_price",      ht.get("price_store_ret"));
        ht.put("iseditable",               "1");
        ht.put("multielem_frm_occupproj_id", "NULL");
        ht.put("multielem_frm_onote","");
        ht.put("multielem_frm_occupuserid","NULL");
        ht.put("multielem_frm_note","");
        ht.put("projitemid","NULL");
               if (ht.get("t1")==null) ht.put("t1","");
               if (ht.get("t2")==null) ht.put("t2","");
               // polcszam -> t2
               if (ht.get("polcszam")!=null) ht.put("t2",ht.get("polcszam"));
               if (ht.get("t3")==null) ht.put("t3","");
               if (ht.get("t4")==null) ht.put("t4","");
               if (ht.get("t5")==null) ht.put("t5","");
               if (ht.get("n1")==null) ht.put("n1","NULL");
               if (ht.get("n2")==null) ht.put("n2","NULL");
               if (ht.get("n3")==null) ht.put("n3","NULL");
               if (ht.get("n4")==null) ht.put("n4","NULL");
               if (ht.get("n5")==null) ht.put("n5","NULL");
               if (ht.get("d1")==null) ht.put("d1","NULL");
               if (ht.get("d2")==null) ht.put("d2","NULL");
               if (ht.get("d3")==null) ht.put("d3","NULL");
               if (ht.get("d4")==null) ht.put("d4","NULL");
               if (ht.get("d5")==null) ht.put("d5","NULL");


        // --------------------------------------------------------------
        // STEP 3:  matter-insert (STO_MI)
        // ---------------------------------------------------------------
        ht.put("multielem_frm_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht));
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_m_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));
        if(ret==-1){
                qr.setMsg("msg_dbop_failed_item");
                qr.setSuccess(false);
                c.rollback();
                return qr;
        }
        qr.setSuccess(true);
        tetel_id=String.valueOf(ret);
        ht.put("multielem_frm_id",tetel_id);
        ht.put("multielem_frm_pr_sid",tetel_id);

        // --------------------------------------------------------------
        // STEP 4. delivery connection (ofi)
        // ---------------------------------------------------------------

        String nr_year="";
        String nr_char="";
        String number="";

        // head numbers of the store move...
        Hashtable mhht = new Hashtable();
        storeSessionParam(ht,mhht);
        mhht.put("id",ht.get("multihead_frm_id"));
        QueryResponse mhqr = stosrv.getstoremovehead(c,mhht);

        try{
          nr_year = (String)mhqr.getHt().get("multihead_frm_nr_year");
          nr_char = (String)mhqr.getHt().get("multihead_frm_nr_char");
          number  = (String)mhqr.getHt().get("multihead_frm_number");
        }catch(java.lang.Exception e){
          // numbers stay empty
        }

        partner_sid=(String)ht.get("sid_partner");
        partner_id =(String)ht.get("id_partner");

        // db-op (->outconnectdocs): new store move
        ofi_outconnectdocs condoc = (ofi_outconnectdocs) ht.get("condoc");
        condoc.storemove  = new ofi_outstoremovedata();
        condoc.storemove.headdata = new stm_storemove_head();
        condoc.storemove.headdata.id = (String)ht.get("multihead_frm_id");
        condoc.storemove.itemdata = new stm_storemove_item();
        condoc.storemove.itemdata.id = tetel_id;
        condoc.storemove.itemdata.db_netto = (String)ht.get("multielem_frm_netto");
        condoc.partnerdata=new ofi_partnerdata();
        condoc.partnerdata.partner_sid=partner_sid;
        condoc.partnerdata.partner_id=partner_id;
        condoc.matterdata = new ofi_matterdata();
        condoc.matterdata.matter_sid = (String)ht.get("multielem_frm_m_sid");

        condoc.storemove.itemdata.db_netto= "-"+(String) ht.get("multielem_frm_netto");

        condoc.storemove.headdata.db_nr_char = nr_char;
        condoc.storemove.headdata.db_nr_year = nr_year;
        condoc.storemove.headdata.db_number  = number;
        Vector v_connects = new Vector();
        v_connects.addElement(condoc);
          
        Hashtable ofiht = new Hashtable();
        ofiht.put("v_condocs",v_connects);
        ofiht.put("doctype","3");
        ofiht.put("lang",ht.get("lang"));

        Hashtable ofiresht = bl_ofiout_services.new_connects(c,ofiht);
        if (ofiresht==null) throw new Exception("msg_dbop_failed");
        if (ofiresht.get("ret")==null) throw new Exception("msg_dbop_failed");
        boolean bret  = ((Boolean)ofiresht.get("ret")).booleanValue();
        String  msg = "";
        if (bret==false) {
        msg = (String)ofiresht.get("msg");
        if(msg==null) throw new Exception("msg_dbop_failed");
        else throw new Exception(msg);
        }

        ht.put("deliveryitem_id",condoc.delivery.getItemId());
        ht.put("deliveryhead_id",condoc.delivery.getId());
        
        // the store-move netto is negative here, so both sides are turned back
        if (new Double(condoc.storemove.itemdata.db_netto).doubleValue()*-1 < new Double(condoc.delivery.getNetto()).doubleValue()*-1)
        // IGEN... = maradekos esetre vagyunk kivancsiak
        {
        // 1 - clone...
        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKT(id,id_sz,at_sid,at_tid,c_egy,men,meb,mns,kszn_id,kszdb,ggyn_id,ggydb,lar,bon,bsz,bert,nar,nert,afa,bar,hnt,md,id_u,ak,kszn_sid,ggyn_sid,id_mns,ty_loc,npcmt,valn_cur,valt_cur,valb_cur,cb,cl,cr,cu,dcl,id_udcl,taxl_b,taxl_l,taxl_id_reg,idc_l,id_msz1,valn_msz1,valn_cur_msz1,id_msz2,valn_msz2,valn_cur_msz2,id_msz3,valn_msz3,valn_cur_msz3,id_msz4,valn_msz4,valn_cur_msz4,mnp,mnp_ty,c1,c2,c3,c4,c5,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5) SELECT GEN_ID({session_schema}.S_UMA_SLKT),D.id_sz,D.at_sid,D.at_tid,D.c_egy,D.men+{netto_ret},D.meb+{brutto_ret},D.mns,D.kszn_id,D.kszdb+{netto_pack_ret},D.ggyn_id,D.ggydb,D.lar,D.bon,D.bsz,D.bert,D.nar,D.nar*(D.MEN+{netto_ret}),D.nar*(D.MEN+{netto_ret})*D.ak/100,(D.nar*(D.MEN+{netto_ret}))+(D.nar*(D.MEN+{netto_ret})*D.ak/100),D.hnt,to_timestamp('{systemdate}','{timeformat}'),{session_userid},D.ak,D.kszn_sid,D.ggyn_sid,D.id_mns,D.ty_loc,D.npcmt,D.valn_cur,D.valt_cur,D.valb_cur,D.cb,D.cl,D.cr,D.cu,D.dcl,D.id_udcl,D.taxl_b,D.taxl_l,D.taxl_id_reg,D.idc_l,D.id_msz1,D.valn_msz1,D.valn_cur_msz1,D.id_msz2,D.valn_msz2,D.valn_cur_msz2,D.id_msz3,D.valn_msz3,D.valn_cur_msz3,D.id_msz4,D.valn_msz4,D.valn_cur_msz4,D.mnp,D.mnp_ty,D.c1,D.c2,D.c3,D.c4,D.c5,D.t1,D.t2,D.t3,D.t4,D.t5,D.n1,D.n2,D.n3,D.n4,D.n5 FROM {session_schema}.UMA_SLKT D WHERE ID={deliveryitem_id}",ht));
        if(ret==-1){throw new Exception("msg_dbop_failed_price");}
        ht.put("new_delivitemid",String.valueOf(ret));

        // 2 - full storno
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKT SET MEN=-1*{netto_ret},LAR={price_sale},BON='',BSZ=0,BERT=0,NAR={price_sale},NERT=-1*{netto_ret}*{price_sale},AFA=-1*{netto_ret}*{price_sale}*AK/100,BAR=(-1*{netto_ret}*{price_sale})+({netto_ret}*{price_sale}*AK/100),KSZDB=-1*{netto_pack_ret},MEB=-1*{brutto_ret},MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid} WHERE ID={deliveryitem_id}",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed_price");}
        // 3 - make correct connection
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET ID_DI={new_delivitemid}, MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID_DI={deliveryitem_id} AND ID_MI IS NULL",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed");}
        }else{
        // NEM - a teljes tetel stornozva
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKT SET MEN=-1*{netto_ret},LAR={price_sale},BON='',BSZ=0,BERT=0,NAR={price_sale},NERT=-1*{netto_ret}*{price_sale},AFA=-1*{netto_ret}*{price_sale}*AK/100,BAR=(-1*{netto_ret}*{price_sale})+({netto_ret}*{price_sale}*AK/100),KSZDB=-1*{netto_pack_ret},MEB=-1*{brutto_ret},MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid} WHERE ID={deliveryitem_id}",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed_price");}
        }

        // paraméter PAR_UMASSKF_BRUTTOVAL_ROUND alapján
        Hashtable paramht = new Hashtable();
        paramht.put("lang",  ht.get("lang"));
        paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
        Hashtable ans      = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
        String sRoundDigit = "2";  
        if ( ans!=null && ans.get("val")!=null ) {
            sRoundDigit = ans.get("val").toString();
            try{
              (new Integer(sRoundDigit)).intValue();
            } catch (java.lang.NumberFormatException e) {
              int iRoundDigit=2;
              sRoundDigit=String.valueOf(iRoundDigit);
            }
        }//ha nincs paraméter akkor is  2 dec
        ht.put("round_digit",sRoundDigit);

        // paraméter PAR_UMASSKF_5FORINT_ROUND_CURID alapján
        paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
        ans      = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
        String sForintCurid = "0";  
        if ( ans!=null && ans.get("val")!=null ) {
            sForintCurid = ans.get("val").toString();
            try{
              (new Integer(sForintCurid)).intValue();
            } catch (java.lang.NumberFormatException e) {
              int iForintCurid=0;
              sForintCurid=String.valueOf(iForintCurid);
            }
        }//ha nincs paraméter akkor is  0
        ht.put("forint_curid",sForintCurid);

        // paraméter PAR_UMASSKF_CASHPAYMODE alapján
        paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
        ans      = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
        String sCashPaymode = "0";  
        if ( ans!=null && ans.get("val")!=null ) {
            sCashPaymode = ans.get("val").toString();
            try{
              (new Integer(sCashPaymode)).intValue();
            } catch (java.lang.NumberFormatException e) {
              int iCashPaymode=0;
              sCashPaymode=String.valueOf(iCashPaymode);
            }
        }//ha nincs paraméter akkor is  0
        ht.put("cash_paymode",sCashPaymode);

        // UMA_SLKF osszegek; keszpenzes forintnal 5-re kerekit
        ht.put("umaslkf_frm_slkf_pz_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_pz_id());
        ht.put("umaslkf_frm_slkf_vp_f_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_vp_f_id());

        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}), S_AF=(SELECT SUM(AFA) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}),S_BR=(SELECT CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}) WHERE ID={deliveryhead_id}",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed_price");}
        
        // price insert in sto_pr_attr (single insert), if pr_sid is NULL or 0
        if ( ((String)ht.get("pr_sid")).compareTo("NULL")==0 || ((String)ht.get("pr_sid")).compareTo("0")==0 ) {
          text=(String)ht.get("multielem_frm_price");  if (text.trim().compareTo("")==0) text="0";
          ht.put("charvalue",text);
          if( ht.get("currency_sale")==null ) ht.put("multielem_frm_price_si","");
          else                                ht.put("multielem_frm_price_si",ht.get("currency_sale"));
          ht.put("info",((String)ht.get("multielem_frm_price_si")).trim());
          ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),{multihead_frm_id},IDVAL,'{charvalue}','',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));
          if(ret==-1){throw new Exception("msg_dbop_failed_price");}
        }
        
        String keszlet_packtetel_id=null;
        String keszlet_tetel_id = null;
        String storeid = (String) ht.get("id_store_ret");

        ht.put("iseditable",        irany);
        ht.put("ischeck",           defmattercheck);
        ht.put("multielem_frm_packpr_sid", packtetel_id==null?"NULL":packtetel_id);
        ht.put("multihead_frm_store_id", storeid);

        // ---------------------------------------------------------------
        // STEP 5. pack/matter stock-insert (STO_ST)
        // ---------------------------------------------------------------
        if (ispack){
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_pack_sid},{multielem_frm_packqual_id},'{multielem_frm_packidc}',{multielem_frm_packnetto},{multielem_frm_packbrutto},NULL,{intype},{multielem_frm_packpr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_packprice},NULL,NULL,1,NULL)",ht));
          if( ret==-1) { throw new Exception("msg_dbop_failed_stockpack");}
          keszlet_packtetel_id = String.valueOf(ret);
          ht.put("inid",keszlet_packtetel_id);
        }


        if (ht.get("multielem_frm_occupproj_id")!=null && (ht.get("multielem_frm_occupproj_id").toString()).compareToIgnoreCase("NULL")!=0 ) ht.put("multielem_frm_occupdate",DateTimeUtility.getCurMonthLastDay((String)ht.get("lang")));
        else ht.put("multielem_frm_occupdate","NULL");

        if (ht.get("multielem_frm_occupproj_id")!=null && (ht.get("multielem_frm_occupproj_id").toString()).compareToIgnoreCase("NULL")!=0 ) ht.put("multielem_frm_occupuserid",ht.get("session_userid"));
        else ht.put("multielem_frm_occupuserid","NULL");

        if (ht.get("projitemid")==null) ht.put("projitemid","NULL");
        if (ht.get("multielem_frm_occupdate")==null) ht.put("multielem_frm_occupdate","NULL");
        if (ht.get("multielem_frm_occupuserid")==null) ht.put("multielem_frm_occupuserid","NULL");
        if (ht.get("multielem_frm_occupproj_id")==null) ht.put("multielem_frm_occupproj_id","NULL");
        if (ht.get("multielem_frm_onote")==null) ht.put("multielem_frm_onote","");
        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_price},{multielem_frm_occupproj_id},CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},'{multielem_frm_note}',0,{projitemid},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht,false));
          if( ret==-1) { throw new Exception("msg_dbop_failed_stock");}
        // ---------------------------------------------------------------
        keszlet_tetel_id = String.valueOf(ret);

        //-----------------------------------------------------------------
        // STEP 6. pack/matter stock-part insert (STO_EST)
        //-----------------------------------------------------------------
        if (tmp_ht!=null) tmp_ht.clear();else  tmp_ht=new Hashtable();
        storeSessionParam(ht,tmp_ht);
        tmp_ht.put("systemdate",systemdate);
        tmp_ht.put("multielem_frm_id",tetel_id);
        tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));
        tmp_ht.put("stockid",keszlet_tetel_id);
        tmp_ht.put("lang",ht.get("lang"));
        tmp_ht.put("session_userid",ht.get("session_userid"));
        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
        if(ret==-1) { throw new Exception("msg_dbop_failed_stock");}


        if ( packtetel_id.compareTo("-1")!=0  ) {
          tmp_ht.put("multielem_frm_id",packtetel_id);
          tmp_ht.put("stockid",keszlet_packtetel_id);
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
          if(ret==-1) {
              qr.setSuccess(false);
          }
        }

        // -----------------------------------------------------------
        // STEP 7: install retour data (STO_RET)
        // -----------------------------------------------------------

        // megjegyzes:
        // id_head_ret, id_item_ret -> uj bevet-tetel...
        
        ht.put("id_head_ret",ht.get("multihead_frm_id"));
        ht.put("id_item_ret",tetel_id);
        ret = SQLE.executeInsert (dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_RET (ID,ID_SA,ID_SA_PCK,PCK_PR_SID,ID_MH,ID_MI,ID_MHR,ID_MIR,ID_S,ID_SR,ID_SLKF,ID_SLKT,ID_SSKF,ID_SSKT,ID_SLKFR,ID_SLKTR,ID_SSKFR,ID_SSKTR,SID_P,SID_M,SID_PCK,QL_ID_REG,ID_QLPCK,QL_ID_REGR,ID_QLPCKR,IDC,PIDC,NET,BRU,NETPCK,NETR,BRUR,NETPCKR,ME,PR_ST,PR_SA,PR_STR,CUR_ST,CUR_SA,CUR_STR,NR_MH,NR_MHR,NR_SLKF,NR_SLKFR,NR_SSKF,NR_SSKFR,PN,MN,PCKN,QL,QLR,PQL,PQLR,D_SA,D_R,PR_SID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
          "VALUES (GEN_ID({session_schema}.S_STO_RET),{id_sale},{id_sale_pack},{pack_pr_sid},{id_head},{id_item},{id_head_ret},{id_item_ret},{id_store},{id_store_ret},{id_delivhead},{id_delivitem},{id_billhead},{id_billitem},{id_delivhead_ret},{id_delivitem_ret},{id_billhead_ret},{id_billitem_ret},{sid_partner},{sid_matter},{sid_pack},{id_quality},{id_packqual},{id_quality_ret},{id_pack_qual_ret},'{serialnumber}','{serialnumber_pack}',{netto},{brutto},{netto_pack},{netto_ret},{brutto_ret},{netto_pack_ret},'{unit}',{price_store},{price_sale},{price_store_ret},'{currency_store}','{currency_sale}','{currency_store_ret}','{number_head}','{number_head_ret}','{number_deliv}','{number_deliv_ret}','{number_bill}','{number_bill_ret}','{partnername}','{mattername}','{packname}','{quality}','{quality_ret}','{pack_qual}','{pack_qual_ret}',to_timestamp('{date_sale}','{dateformat}' ),to_timestamp('{date_ret}','{dateformat}' ),{pr_sid},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",ht));
        if (ret == -1) { throw new Exception("msg_dbopfailed") ;}

        out_newid = String.valueOf(ret);
        qr.addElement("newid",out_newid);

        // -----------------------------------------------------------
        // STEP 8: sale data update (STO_SA)
        // -----------------------------------------------------------
        if( ((String)ht.get("id_sale")).compareTo("NULL" )!=0 ){

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_ret},BRUR=BRUR+{brutto_ret} WHERE ID_MI={id_item}",ht));
          if(ret < 0) { throw new Exception("msg_dbopfailed");}

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_pack_ret},BRUR=BRUR+{netto_pack_ret} WHERE ID_MI=(SELECT ID_IN FROM {session_schema}.STO_MI WHERE ID={id_item})",ht));
          if(ret < 0) { throw new Exception("msg_dbopfailed");}

        }
                     
        c.commit();
      }
      catch ( Exception e ) {
          sc.log("sto_prodret error", e);
          qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
          qr.setSuccess(false);  qr.setStatus("4"); 
          try { c.rollback(); } catch (Exception e1) {}
      }
      return qr;
   }

}
