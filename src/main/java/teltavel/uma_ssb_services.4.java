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

public class uma_ssb_services{
	static prov_Logger sc;
	
	

	public QueryResponse correct_netto_tobbsoros(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		ResultSet rs;
		int ret;
		Hashtable sumht;
		BigDecimal bdOrigNetto,bdRightNetto,bdChangeNetto,bdOfiNetto,bdRemain;
		
		try{
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			
			
			//select and insert forditott
			ht.put("id_tetel",ht.get("id_item"));
			ht.put("newmoddate",ht.get("systemdate"));
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT" +
					" (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
					"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"+
					"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"+
					"MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
					"SELECT nextval('S_UMA_SSBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT," +
					"(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L," +
					"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY," +
					"C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
			
			if(ret<=0)throw new Exception("msg_dbopfailed");
			
			String orignetto=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
			bdOrigNetto=new BigDecimal(orignetto);
			bdRightNetto=new BigDecimal((String)ht.get("right_netto"));
			bdChangeNetto=bdRightNetto.subtract(bdOrigNetto);
			
			sc.log("bdChangeNetto="+bdChangeNetto);
			
			//utma_ssb correction type 1 msg1 ---------------------------------------------------------------------------------------------------------------------------------------------------------
			if(bdChangeNetto.compareTo(new BigDecimal("0"))==0) throw new Exception("umassbf_correct_2_3_1_notzero");
			
			bdChangeNetto=bdChangeNetto.setScale(2,BigDecimal.ROUND_HALF_UP);
			bdRemain=new BigDecimal(bdChangeNetto.toString());
			
			//utma_ssb correction type 1 msg2 ---------------------------------------------------------------------------------------------------------------------------------------------------------
			if(bdChangeNetto.compareTo(new BigDecimal("0"))!=-1) {	// -1 csokken
				ht.put("change_netto",bdOrigNetto.toString());
				long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT"
						+ " (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
						"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"+
						"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"+
						"MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)" +
						" SELECT GEN_ID(S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),"
						+ "ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
						+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"
						+ "MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
						+ " FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
				
				if(lret<=0) throw new Exception("msg_dbopfailed");
				
				ht.put("id_item_new",String.valueOf(lret));
				
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
				
				if(ret<=0) throw new Exception("msg_dbopfailed");
				
				sumht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
						+ "CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}",ht));
				
				if(sumht==null) throw new Exception("msg_dbopfailed");
				
				ht.putAll(sumht);
				
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},"
						+ "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
				
				if(ret<=0) throw new Exception("msg_dbopfailed");
				
				
				c.commit();
				c.setAutoCommit(false);

				// the committed correction is reported to the caller as a message
				throw new Exception("umassbf_correct_2_3_1_2_gtzero");
				
			}
			
			//utma_ssb correction type 2 msg2 ---------------------------------------------------------------------------------------------------------------------------------------------------------
			ht.put("change_netto",ht.get("right_netto"));
			
			long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT"
					+ " (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
					"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"+
					"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"+
					"MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)" +
					" SELECT GEN_ID(S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),"
					+ "ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
					+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"
					+ "MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
					+ " FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
			
			if(lret<=0) throw new Exception("msg_dbopfailed");
			
			ht.put("id_item_new",String.valueOf(lret));
			
			ht.put("netto_part", bdChangeNetto.multiply(new BigDecimal("-1")).toString());
			
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_BI={id_item} ORDER BY NET",ht));
			if(rs!=null && rs.next()){
				String id_ofi=rs.getString("id");
				String netto=rs.getString("netto");
				ht.put("id_ofi", id_ofi);
				
				bdOfiNetto=new BigDecimal(netto);
				if(bdRemain.compareTo(bdOfiNetto)==0){
					
						
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
						if(ret<=0)throw new Exception("msg_dbopfailed");	
						
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
						if(ret<=0)throw new Exception("msg_dbopfailed");	
						
					}
					else{
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
						if(ret<0)throw new Exception("msg_dbopfailed");	
						
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
						if(ret<=0)throw new Exception("msg_dbopfailed");
					}
				}
				else{
					rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_BI={id_item} ORDER BY NET DESC",ht));
					if(rs!=null){
						while(rs!=null && rs.next()){
							String id_ofi=rs.getString("id");
							String netto=rs.getString("netto");
							bdOfiNetto=new BigDecimal(netto);
							sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
							ht.put("id_ofi", id_ofi);
							
							if(bdRemain.compareTo(bdOfiNetto)>0){
								sc.log("----------------------------------nagyobb a remain = "+bdRemain);
								ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
								if(ret<=0)throw new Exception("msg_dbopfailed");	
								
								bdRemain=bdRemain.subtract(bdOfiNetto);
								
							}
							else{
								sc.log("----------------------------------kisebb a remain = "+bdRemain);
								ht.put("netto_part", bdRemain.toString());
								ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
								if(ret<0)throw new Exception("msg_dbopfailed");	
								ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
								if(ret<=0)throw new Exception("msg_dbopfailed");
								
								break;
							}	
						}
					}
				}
			
			sumht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
					+ "CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}",ht));
			
			if(sumht==null) throw new Exception("msg_dbopfailed");
			
			ht.putAll(sumht);
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},"
					+ "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
			
			if(ret<=0) throw new Exception("msg_dbopfailed");
			
			
			c.commit();
			
		} catch (Exception e) {
			sc.log("correct_netto_tobbsoros error",e);
			try {
				c.rollback();
			} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}


	
}
