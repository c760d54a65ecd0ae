package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_order_head;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services  {

  static prov_Logger sc ;
  
  /*
   * Moves an order to a new status, updating or removing the head, item,
   * connection and transport plan rows according to the current stored
   * status and the requested one.
   */
  public QueryResponse save_orderstatus(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = {
        "orderdata", "direction", "newstat"
    };
    ResultSet rs = null;
    String headtablename = null;
    String itemtablename = null;
    String condtablename = null;
    String ordcondtablename = null;
    String connecttablename = null;
    String fuvterv_cond = null;
    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter" + par[i]);
          }
        }
      }
      String in_direction = ( (String) ht.get("direction")).trim();
      ord_order_head in_orderhead = (ord_order_head) ht.get("orderdata");
      String in_status = ( (String) ht.get("newstat")).trim();

      if (in_direction.compareTo("0") == 0) {
        headtablename = "ORD_OHC";
        connecttablename = "OFI_OC";
        itemtablename = "ORD_OIC";
        condtablename = "ORD_CND";
        ordcondtablename = "ORD_CNDO";
        fuvterv_cond = " TY_O=0";
      }
      if (in_direction.compareTo("1") == 0) {
        headtablename = "ORD_OHS";
        connecttablename = "OFI_C";
        itemtablename = "ORD_OIS";
        condtablename = "ORD2_CND";
        ordcondtablename = "ORD2_CNDO";
        fuvterv_cond = " TY_O=1";
      }
      ht.put("headtablename", headtablename);
      ht.put("connecttablename", connecttablename);
      ht.put("ofitablename", connecttablename);
      ht.put("itemtablename", itemtablename);
      ht.put("condtablename", condtablename);
      ht.put("ordcondtablename", ordcondtablename);

      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid( (String) ht.get("session_sessionid"));

      // Alkalmazásszervertõl lekért mai dátum (dátum + idõ)
      String systemdate = DateTimeUtility.getSysTime( (String) ht.get("lang"));
      if (systemdate == null) {
        systemdate = new String("NOW()");
      }
      ht.put("systemdate", systemdate);

      // Constuct Head data into hashtable
      Hashtable order_ht = in_orderhead.getHt();
      if (order_ht == null) {
        throw new Exception("empty_parameter");
      }
      ht.putAll(order_ht);

      rs = SQLE.executeQuery(dbl_sqltxt.decoder(
          "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}"
          , ht));
      String db_status = null;
      if (rs != null && rs.next()) {
        db_status = rs.getString("status");
        rs.close();
      }
      else {
        throw new Exception("msg_data_changed");
      }
      rs = SQLE.executeQuery(dbl_sqltxt.decoder(
          "SELECT COUNT(ID) AS connect FROM {session_schema}.{connecttablename} WHERE ID_OH={headid} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL OR ID_MH IS NOT NULL)"
          , ht));
      String connect = null;
      boolean isconnect = false;
      if (rs != null && rs.next()) {
        connect = rs.getString(1);
        rs.close();
      }
      else {
        throw new Exception("msg_data_changed");
      }
      if (connect.trim().compareTo("0") != 0) {
        isconnect = true;
      }
      //Rendelés nyitása-----------------------------------
      if (in_status.compareTo("1") == 0) {
        if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          if ( (in_orderhead.db_date_begin == null) ||
              ( (in_orderhead.db_date_begin != null) &&
               (in_orderhead.db_date_begin.trim().length() == 0)) ||
              (in_orderhead.db_date_end == null) ||
              ( (in_orderhead.db_date_end != null) &&
               (in_orderhead.db_date_end.trim().length() == 0))) {
            //			Megrendelés rögzítése Befejezési dátum és megrendelés dátum¹
            throw new Exception("msg_order_bedatemissing");
          }
          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{newstat}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            ht.put("number", in_orderhead.getDocnumber());
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.{ofitablename} SET NR_O = '{number}',ST_O = '{newstat}' WHERE ID_OH={head_id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_data_changed");
            }
            //Rendelés záródok modosítása
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
          }

        }
        else if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          throw new Exception("msg_order_alreadyclosed");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          throw new Exception("msg_order_alreadyreceipt");
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Rendelés nyitás

      // Nyitott rendelés lezárása-----------------------------------------
      else if (in_status.compareTo("2") == 0) {
        if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          if ( (in_orderhead.db_date_begin == null) ||
              ( (in_orderhead.db_date_begin != null) &&
               (in_orderhead.db_date_begin.trim().length() == 0)) ||
              (in_orderhead.db_date_end == null) ||
              ( (in_orderhead.db_date_end != null) &&
               (in_orderhead.db_date_end.trim().length() == 0))) {
            //		Lezáráshoz hiányzik Befejezési dátum vagy megrendelés dátum¹
            throw new Exception("msg_order_bedatemissing");
          }
        }
        else if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          throw new Exception("msg_order_closemissing");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          throw new Exception("msg_order_alreadyreceipt");
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Rendelés lezárás
      // Rendelés törlése-------------------------------------
      else if (in_status.compareTo("3") == 0) {
        if (db_status != null && (db_status.trim().compareTo("0") == 0 ||
                                  db_status.trim().compareTo("1") == 0)) {
          //Tervezett vagy nyitott rendelés
          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},ST='{newstat}',NPCMT = '{nonpublic_note}', IV=0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV=0 WHERE IV = 1 AND ID_OH = {id}"
                , ht));
            if (ret <= 0) {
              throw new Exception("msg_data_changed");
            }
            ht.put("umaoffr_id", in_orderhead.db_id);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id}"
                , ht));

            //OFI-ok kapcsolók törlése
            ht.put("doctype", "0");
            ht.put("headname", "ID_OH");
            ht.put("itemname", "ID_OI");
            ht.put("ofitablename", "OFI_OC");
            if (in_direction.compareTo("0") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_OC SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }
            else if (in_direction.compareTo("1") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_C SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }

            // Rendelésen keresztül kapcsolt fuvarterv sorok törlése
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id} AND ID_OH IN (SELECT ID_OH FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id})"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
          }
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          throw new Exception("msg_order_alreadyreceipt");
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Tervezett vagy nyitott rendelés törlése
      //--------------------------------------------------------------------------
      // Teljesített rendelés stornója
      else if (in_status.compareTo("4") == 0) {
        if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          if (isconnect) {
            throw new Exception("msg_order_existconnect");
          }
          String subcode = "1";
          rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''"
                                                    , ht));
          if (rs != null && rs.next()) {
            subcode = rs.getString(1);
            rs.close();
          }
          in_orderhead.db_status = "4";
          ht.putAll(in_orderhead.getHt());
          ht.put("isvalid", "0");
          ht.put("exp_date", dbl_sqltxt.decoder(
              "to_timestamp('{systemdate}','{timeformat}')", ht, false));
          ht.put("exp_userid", ht.get("session_userid"));
          ht.put("number_subcode", subcode);

          long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{headtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES (GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo},{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec},{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' ),to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones},{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, {typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})"
              , ht, false));
          if (ret == -1) {
            throw new Exception("msg_dbop_failed");
          }

          String out_newid = String.valueOf(ret);
          ht.put("id_ref", out_newid);
          // Rendelési feltétel megcinkelése
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{ordcondtablename} WHERE ID_REF={head_id} AND IV=1"
              , ht, false));
          if (ret <= 0) {
            throw new Exception("msg_dbopfailed");
          }

          ht.put("copy_netto_packreceipt", "N1");
          ht.put("copy_netto_receipt", "NETR");

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)  SELECT  nextval('{session_schema}.S_ORD_OIC'),CMT,ED,to_timestamp('{systemdate}','{timeformat}'),{exp_date},ID_U,{session_userid},{exp_userid},{isvalid},{id_ref},SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,{copy_netto_receipt},PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,ID,C5,T1,T2,T3,T4,T5,{copy_netto_packreceipt},N2,N3,N4,N5 FROM {session_schema}.{itemtablename} WHERE ID_OH={head_id}"
              , ht, false));
          if (ret < 0) {
            throw new Exception("msg_dbopfailed");
          }

          in_orderhead.db_status = "0";
          in_orderhead.db_date_receipt = null;
          in_orderhead.db_date_carry = null;
          in_orderhead.db_number_subcode = subcode;
          ht.putAll(in_orderhead.getHt());
          ht.put("isvalid", "1");
          ht.put("exp_date", "NULL");
          ht.put("exp_userid", "NULL");
          //Rendelés fejadatok módosítása
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},FID = '{foreign_id}',NR_Y = {number_year},NR_C = '{number_code}',NR = '{number}',NR_D = '{number_def}',SID_PO = {sid_partnero},ID_PO = {id_partnero},ID_FXO = {id_faxo},ID_CPO = {id_cpo},ID_PHO = {id_phoneo},ID_CPOO = {id_cpoo},SID_PC = {sid_partnerc},ID_PC = {id_partnerc},ID_AO = {id_addresso},ID_AC = {id_addressc},ID_FXC = {id_faxc},ID_CPC = {id_cpc},ID_PHC = {id_phonec},SID_PB = {sid_partnerb},ID_PB = {id_partnerb},ID_AB = {id_addressb},ID_FXB = {id_faxb},ID_CPB = {id_cpb},ID_PHB = {id_phoneb},ID_AG = {sid_agent},DOR = to_timestamp('{date_order}','{timeformat}' ),DB = to_timestamp('{date_begin}','{dateformat}' ),DE = to_timestamp('{date_end}','{dateformat}' ),DC = to_timestamp('{date_carry}','{dateformat}' ),DR = to_timestamp('{date_receipt}','{dateformat}' ),ST = '{status}',SID_PS = {sid_partners},ID_PS = {id_partners},ID_AS = {id_addresss},ID_FXS = {id_faxs},ID_CPS = {id_cps},ID_PHS = {id_phones},NR_SC={number_subcode},S_NE={sum_netto},S_AF={sum_tax},S_BR={sum_brutto},TY_LOC= {typeloc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV = 1 AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},NETR=NULL,N1=NULL WHERE IV = 1 AND ID_OH = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }

          //OFI-ok kapcsolók törlése
          ht.put("doctype", "0");
          ht.put("headname", "ID_OH");
          ht.put("itemname", "ID_OI");
          if (in_direction.compareTo("0") == 0) {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.OFI_OC SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }
          }
          else if (in_direction.compareTo("1") == 0) {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.OFI_C SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }
          }
          //Rendelés záródok modosítása
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.FUV_DH SET ID_OH={id_ref} ,IR=0 WHERE TY_O={direction} AND ID_OH={id}"
              , ht));
          if (ret < 0) {
            throw new Exception("msg_dropconnect_failed");
          }
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.FUV_DI SET ID_OH={id_ref} ,ID_OI=(SELECT ID FROM {session_schema}.{itemtablename} WHERE C4=FUV_DI.ID_OI AND ID_OH={id_ref}) WHERE TY_O={direction} AND ID_OH={id}"
              , ht));
          if (ret < 0) {
            throw new Exception("msg_dropconnect_failed");
          }

        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Teljesített rendelés stornója
      // Teljesített rendelés csomagolása-----------------------------------------
      else if (in_status.compareTo("7") == 0) {
        if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          String subcode = "1";
          rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''"
                                                    , ht));
          if (rs != null && rs.next()) {
            subcode = rs.getString(1);
            rs.close();
          }
          in_orderhead.db_status = "7";
          //	Rendelés fejadatok módosítása
          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{newstat}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            //Rendelés záródok modosítása
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}"
                , ht));

          }

        }

      } // Teljesített rendelés csomagolása

      // Kiajánlott rendelés törlése
      else if (in_status.compareTo("5") == 0) {
        if (db_status != null && (db_status.trim().compareTo("0") == 0 ||
                                  db_status.trim().compareTo("1") == 0 ||
                                  db_status.trim().compareTo("2") == 0)) {
          //Tervezett , nyitott vagy teljesített rendelés
          if (isconnect) {
            throw new Exception("msg_order_existconnect");
          }

          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},ST='{newstat}',NPCMT = '{nonpublic_note}', IV=0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV=0 WHERE IV = 1 AND ID_OH = {id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_data_changed");
            }
            else {
              ht.put("umaoffr_id", in_orderhead.db_id);
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id}"
                  , ht));
            }

            //OFI-ok kapcsolók törlése
            ht.put("doctype", "0");
            ht.put("headname", "ID_OH");
            ht.put("itemname", "ID_OI");
            if (in_direction.compareTo("0") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_OC SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }
            else if (in_direction.compareTo("1") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_C SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }

            // Rendelésen keresztül kapcsolt fuvarterv sorok törlése
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id} AND ID_OH IN (SELECT ID_OH FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id})"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_PH WHERE ID NOT IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE IV=1 AND ID_PH IS NOT NULL)"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }

          }
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Kiajánlott rendelés törlése

      qr.addElement("ret", "1");
      c.commit();
    }
    catch (Exception e) {
    	prov_Logger.log("save_orderstatus error: ",e);
      try {
        c.rollback();
      }
      catch (java.sql.SQLException e1) {}
      if (e.getMessage() == null) {
        qr.setMsg(e.toString());
        qr.setSuccess(false);
        qr.setStatus("4");
      }
      else {
        try {
          qr.addElement("ret", "0");
          qr.addElement("msg", e.getMessage());
        }
        catch (Exception e1) {}
      }

    }
    return qr;
  }

}
