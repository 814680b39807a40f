/**
 * Plain mutable record whose fields all start at zero, either explicitly or by default.
 */
public final class CellData
{
	public byte kind;
	public int value;
	public int count;
	public byte state;
	public byte level;
	public byte group;

	public CellData() {
		this.value = 0;
		this.count = 0;
		this.state = 0;
		this.level = 0;
	}
}
