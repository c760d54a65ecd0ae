package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {
	static prov_Logger sc;

	 /**
	  * Egy tétel nettójának helyesbítése a hozzá tartozó ofi rekordok átállításával.
	  */
	 public QueryResponse correct_netto_tobbsoros(Connection c,Hashtable ht) {
		 QueryResponse qr = new QueryResponse();
		 try {
			 c.setAutoCommit(false);
			 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			 // Each id is parsed as a long and re-rendered before being substituted into SQL text,
			 // so a value that is not an integer, or is null, throws NumberFormatException and the
			 // whole correction rolls back.
			 ht.put("id_item", idValue(ht.get("id_item")));
			 ht.put("id_head", idValue(ht.get("id_head")));
			 ht.put("id_correct_head", idValue(ht.get("id_correct_head")));
			 //előre beállítom az original record id-ját
			 ht.put("id_tetel", ht.get("id_item"));
			 ht.put("newmoddate", ht.get("systemdate"));
			 int ret = 0;
			 //correction record insert
			 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
			 if(ret <= 0) {
				throw new Exception("msg_dbopfailed");
			 }
			 String orignetto = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
			 // MEN is read back as text and parsed as BigDecimal, so a NULL MEN or a missing
			 // right_netto fails here and everything rolls back.
			 BigDecimal bdOrigNetto = new BigDecimal(orignetto);
			 BigDecimal bdRightNetto = new BigDecimal((String)ht.get("right_netto"));
			 BigDecimal bdChangeNetto = bdRightNetto.subtract(bdOrigNetto);
			 sc.log("bdChangeNetto="+bdChangeNetto);
			 // A zero difference is rejected before rounding. A change smaller than 0.005
			 // therefore passes this check and is then rounded to 0.00.
			 if(bdChangeNetto.compareTo(new BigDecimal("0")) == 0) {
				 throw new Exception("umassbf_correct_2_3_1_notzero");
			 }
			 // Rounding is to two decimals, half up. Example: -12.345 becomes -12.35. bdRemain
			 // starts from this rounded value.
			 bdChangeNetto = bdChangeNetto.setScale(2, BigDecimal.ROUND_HALF_UP); 
			 BigDecimal bdRemain = new BigDecimal(bdChangeNetto.toString());
			 //netto növekedés esetén
			 if(bdChangeNetto.compareTo(new BigDecimal("0")) != -1) {
				 //a correction recordba mindig az eredeti nettót írom ha ez növekedés!!!!!
				 ht.put("change_netto", bdOrigNetto.toString());
				 // On an increase the new item carries the original net, not the difference.
				 // Dependent columns are scaled by change_netto/MEN, so a source row with MEN = 0
				 // fails the division and the statement errors.
				 long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
				 if(lret <= 0) {
					throw new Exception("msg_dbopfailed");
				 }
				 ht.put("id_item_new", String.valueOf(lret));
				 //bele mindent!!!!!!!!!!!!!!
			 	 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
			 	 if(ret <= 0) {
					throw new Exception("msg_dbopfailed");
				 }
				 Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}",ht));
				 if(sumht == null) {
					throw new Exception("msg_dbopfailed");
				 }
				 ht.putAll(sumht);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
				 if(ret <= 0) {
					throw new Exception("msg_dbopfailed");
				 }
				 // On the increase path the work is committed here and then an exception is thrown
				 // on purpose. The catch still rolls back, which has nothing left to undo, and the
				 // caller gets success=false with the "gtzero" message even though the data was
				 // saved.
				 c.commit();
				 c.setAutoCommit(false);
				 throw new Exception("umaslbf_correct_2_3_1_2_gtzero");
			 }
			 //netto csökkenés esetén
			 ht.put("change_netto", bdRightNetto.toString());
			 long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
			 if(lret <= 0) {
				throw new Exception("msg_dbopfailed");
			 }
			 ht.put("id_item_new", String.valueOf(lret));
			 ht.put("netto_part",bdChangeNetto.multiply(new BigDecimal("-1")).toString());
			 // netto_part is the positive size of the decrease. Example: original 100.00, right
			 // 70.00 gives change -30.00, so netto_part is 30.00. The query finds the smallest ofi
			 // record that can absorb it alone.
			 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} ORDER BY NET",ht));
			 //ha van olyan ofi pointer rekord amire nem lesz ráállítva a correction de nettóval megegyező érték, akkor arra a correctionre mutat majd
			 if(rs != null && rs.next()) {
				 	String id_ofi = rs.getString("id");
				 	String netto = rs.getString("netto");
				 	ht.put("id_ofi", id_ofi);
					BigDecimal bdOfiNetto = new BigDecimal(netto);
					//elsőként az igazándat próbálom keresni
					if(bdRemain.compareTo(bdOfiNetto) == 0) {
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
						if(ret <= 0) {
							throw new Exception("msg_dbopfailed");
						}
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
					 	if(ret <= 0) {
							throw new Exception("msg_dbopfailed");
						 }
					}else {
						// Only the one chosen record has its NET reduced. Here ret < 0 is the
						// failure test, so a zero-row update is accepted.
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}",ht));
					 	if(ret < 0) {
							throw new Exception("msg_dbopfailed");
						}
						// Afterwards every ofi record still pointing at the old item is moved onto
						// the new correction item. A record detached by the update above has ID_DI
						// NULL and is not moved.
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
					 	if(ret <= 0) {
							throw new Exception("msg_dbopfailed");
						 }
					}
			 }else {
					//ha nem volt meg, a tétel ofi rekordjain csökkenő nettó szerint megyek végig
					 rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} ORDER BY NET DESC",ht));
					if(rs != null) {
						while(rs != null && rs.next()) {
						 	String id_ofi = rs.getString("id");
						 	String netto = rs.getString("netto");
							BigDecimal bdOfiNetto = new BigDecimal(netto);
							sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
							ht.put("id_ofi", id_ofi);
							// Detached records are subtracted from bdRemain one by one. Example:
							// remain 50 with records 30 and 40 in descending order: 50 > 40, so
							// the 40 record is detached and remain becomes 10. Then 10 <= 30, so
							// the 30 record is reduced by 10 and moved.
							if(bdRemain.compareTo(bdOfiNetto) > 0) {
								sc.log("----------------------------------nagyobb a remain = "+bdRemain);
								//ha nagyobb a remain mint a record netto értéke
								ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
								if(ret <= 0) {
									throw new Exception("msg_dbopfailed");
								}
								bdRemain = bdRemain.subtract(bdOfiNetto);
							}else {
								sc.log("----------------------------------kisebb a remain = "+bdRemain);
								//ha kisebb vagy egyenlő a remain
								ht.put("netto_part", bdRemain.toString());
								ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}",ht));
								if(ret < 0) {
									throw new Exception("msg_dbopfailed");
								}
								ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
							 	if(ret <= 0) {
									throw new Exception("msg_dbopfailed");
								 }
								 // If every record is detached, the loop ends without any
								 // repointing and no ofi record references id_item_new.
								 break;
							}
						}
					}
			 }
			 // The header totals are recomputed from all items under the correction head, so the
			 // negated copy, the new item and any earlier items all count. COALESCE yields 0 for
			 // an empty head.
			 Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}",ht));
			 if(sumht == null) {
				throw new Exception("msg_dbopfailed");
			 }
			 ht.putAll(sumht);
			 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
			 if(ret <= 0) {
				throw new Exception("msg_dbopfailed");
			 }
			 c.commit();
		 }catch(Exception e) {
		 	 sc.log("correct_netto_tobbsoros error",e);
			 // Rollback errors are ignored so that the original message is the one reported.
			 // Status "4" marks failure for the caller.
			 try {
				 c.rollback();
			 }catch(SQLException sqle) {
			 }
			 qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			 qr.setSuccess(false);
			 qr.setStatus("4");
		 }
		return qr;
	 }

	 /**
	  * Surrounding whitespace is trimmed, and the value must fit a long. For example, " 0042 "
	  * becomes "42".
	  */
	 private static String idValue(Object value) {
		 return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
	 }
}
