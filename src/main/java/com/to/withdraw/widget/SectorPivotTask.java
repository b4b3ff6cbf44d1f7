/*
 * Fans the six prize sectors around the wheel once layout sizes are known. TurnTableView posts it
 * to the wheel view, so it runs after the sector and wheel dimensions are set instead of reading
 * zeros.
 */
package com.to.withdraw.widget;

class SectorPivotTask implements Runnable {
    final TurnTableView turnTable;


    SectorPivotTask(TurnTableView turnTable) {
        this.turnTable = turnTable;
    }

    @Override
    public void run() {
        // Each sector pivots at its own horizontal centre and at half the wheel's height. Each one
        // then turns 60° further counterclockwise than the one before, matching sectorAngle: 0,
        // -60, and so on to -300.
        turnTable.sector1.setPivotX(turnTable.sector1.getWidth() / 2f);
        turnTable.sector1.setPivotY(turnTable.wheel.getHeight() / 2f);
        turnTable.sector1.setRotation(0);

        turnTable.sector2.setPivotX(turnTable.sector2.getWidth() / 2f);
        turnTable.sector2.setPivotY(turnTable.wheel.getHeight() / 2f);
        turnTable.sector2.setRotation(-60);

        turnTable.sector3.setPivotX(turnTable.sector3.getWidth() / 2f);
        turnTable.sector3.setPivotY(turnTable.wheel.getHeight() / 2f);
        turnTable.sector3.setRotation(-120);

        turnTable.sector4.setPivotX(turnTable.sector4.getWidth() / 2f);
        turnTable.sector4.setPivotY(turnTable.wheel.getHeight() / 2f);
        turnTable.sector4.setRotation(-180);

        turnTable.sector5.setPivotX(turnTable.sector5.getWidth() / 2f);
        turnTable.sector5.setPivotY(turnTable.wheel.getHeight() / 2f);
        turnTable.sector5.setRotation(-240);

        turnTable.sector6.setPivotX(turnTable.sector6.getWidth() / 2f);
        turnTable.sector6.setPivotY(turnTable.wheel.getHeight() / 2f);
        turnTable.sector6.setRotation(-300);
    }
}
