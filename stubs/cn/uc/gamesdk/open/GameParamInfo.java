package cn.uc.gamesdk.open;

/** Stand-in for the UC game SDK's game settings given to init. */
public class GameParamInfo {
	private int gameId;
	private boolean enableUserChange;
	private UCOrientation orientation;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setEnableUserChange(boolean enableUserChange) {
		this.enableUserChange = enableUserChange;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "GameParamInfo{gameId=" + gameId + ", enableUserChange=" + enableUserChange
				+ ", orientation=" + orientation + "}";
	}
}
