/*
 * Checks that FinalDb can save, read, update and delete ScanHistoryVO rows through the Robolectric
 * application context. The test saves two objects, reads them back with every field it set,
 * updates one column through a where clause, then deletes one row by id and finally all rows.
 */
package com.fenriro.app.afinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenriro.app.vo.ScanHistoryVO;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

// The plain Application: these tests need none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinalDbTest {

	@Test
	public void savesFindsUpdatesAndDeletesAnAnnotatedVo() {
		FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication());
		ScanHistoryVO first = new ScanHistoryVO();
		first.setCodeValue("6901234567892");
		first.setGoodsTitle("Tea");
		first.setSearchNum(3);
		first.setSelfScan(true);
		ScanHistoryVO second = new ScanHistoryVO();
		second.setCodeValue("http://example.com/q");
		db.save(first);
		db.save(second);
		// After save, each object must carry a positive generated id, and the second id must be
		// larger than the first.
		assertTrue(first.get_id() > 0 && second.get_id() > first.get_id());

		List<ScanHistoryVO> all = db.findAll(ScanHistoryVO.class);
		assertEquals(2, all.size());
		// Index 0 is expected to be the first row saved, so this relies on findAll returning rows
		// in insertion order.
		ScanHistoryVO read = all.get(0);
		assertEquals(first.get_id(), read.get_id());
		assertEquals("6901234567892", read.getCodeValue());
		assertEquals("Tea", read.getGoodsTitle());
		assertEquals(3, read.getSearchNum());
		assertTrue(read.isSelfScan());
		// codeValueStatus was never set on first, yet the value read back must be -1.
		assertEquals(-1, read.getCodeValueStatus());

		ScanHistoryVO change = new ScanHistoryVO();
		change.setGoodsTitle("Green tea");
		// change sets only the title; the asserts below require that the stored code value
		// survives the update.
		db.update(change, "_id=" + first.get_id());
		read = db.findAll(ScanHistoryVO.class).get(0);
		assertEquals("Green tea", read.getGoodsTitle());
		assertEquals("6901234567892", read.getCodeValue());

		db.deleteById(ScanHistoryVO.class, first.get_id());
		all = db.findAll(ScanHistoryVO.class);
		assertEquals(1, all.size());
		assertEquals("http://example.com/q", all.get(0).getCodeValue());
		db.deleteAll(ScanHistoryVO.class);
		assertTrue(db.findAll(ScanHistoryVO.class).isEmpty());
	}
}
