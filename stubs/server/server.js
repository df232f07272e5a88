// Stand-in for the LiveTalk app's servers: the HTTP API that app.ads.api.ApiService declares
// (POST api/register, api/call_user, api/block_user), the privacy page, and the socket.io
// signaling relay that app.ads.rtc.SignalingClient talks to. Users, rooms and blocks live in
// memory. Env: PORT (default 3210), VIDEO_COUNT (default 3).
const http = require('http');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT || 3210);
const VIDEO_COUNT = Number(process.env.VIDEO_COUNT || 3);
const ICE_SERVERS = [{ url: 'stun:127.0.0.1:3478', unm: '', psw: '' }];
const BAN_LIMIT = 3;
const BANNED_MESSAGE = 'You are banned: too many users blocked you';

const users = new Map();   // id -> {id, name, device_id, skipped: Set of room ids}
const blocks = new Map();  // id -> Set of ids that this user blocked
let waiting = [];          // rooms with one caller: {id, owner}
let lastUser = 0, lastRoom = 0;

function isBlocked(a, b) {
    return (blocks.has(a) && blocks.get(a).has(b)) || (blocks.has(b) && blocks.get(b).has(a));
}

function blockerCount(id) {
    let n = 0;
    for (const set of blocks.values()) if (set.has(id)) n++;
    return n;
}

function register(f) {
    for (const u of users.values()) {
        if (u.device_id === f.device_id && u.name === f.name) return [200, publicUser(u)];
    }
    const u = { id: String(++lastUser), name: f.name, device_id: f.device_id, skipped: new Set() };
    users.set(u.id, u);
    return [200, publicUser(u)];
}

function publicUser(u) {
    return { id: u.id, name: u.name, device_id: u.device_id };
}

function callUser(f, base) {
    const u = users.get(f.user_id);
    if (!u) return [404, { status: false, message: 'unknown user' }];
    const video = {
        video_link: `${base}/videos/1.mp4`,
        video_count: VIDEO_COUNT,
        video_status: VIDEO_COUNT > 0 ? 1 : 0,
    };
    // A caller waits in one room at most: an earlier waiting room of theirs is dropped.
    waiting = waiting.filter((r) => r.owner !== u.id);
    if (blockerCount(u.id) >= BAN_LIMIT) {
        return [200, { status: false, block_message: BANNED_MESSAGE, ...video }];
    }
    const open = waiting.filter((r) => !u.skipped.has(r.id) && blockerCount(r.owner) < BAN_LIMIT);
    let room = open.find((r) => !isBlocked(u.id, r.owner));
    if (room) {
        waiting = waiting.filter((r) => r !== room);
    } else if (open.length > 0) {
        // Only blocked partners are waiting: answer "user_block" once, skip those rooms next time.
        open.forEach((r) => u.skipped.add(r.id));
        return [200, { status: false, block_message: 'user_block', ...video }];
    } else {
        room = { id: 'room' + ++lastRoom, owner: u.id };
        waiting.push(room);
    }
    return [200, { status: true, room_id: room.id, user_id: u.id, stun_server: ICE_SERVERS, ...video }];
}

function blockUser(f) {
    if (!users.has(f.user_id) || !users.has(f.block_user_id)) {
        return [404, { status: false, message: 'unknown user' }];
    }
    if (!blocks.has(f.user_id)) blocks.set(f.user_id, new Set());
    blocks.get(f.user_id).add(f.block_user_id);
    return [200, { status: true }];
}

const PRIVACY = '<!DOCTYPE html><html><head><meta charset="utf-8"><title>Privacy Policy</title></head>'
    + '<body><h1>Privacy Policy</h1><p>LiveTalk keeps your user name, a device id and your blocks '
    + 'in memory on this test server only, to pair calls. Video and audio go between the two '
    + 'callers; the server only relays connection messages. Nothing is shared with others.</p>'
    + '</body></html>';

const server = http.createServer((req, res) => {
    const url = new URL(req.url, 'http://localhost');
    if (req.method === 'GET' && url.pathname === '/privacy') {
        res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' });
        return res.end(PRIVACY);
    }
    const routes = { '/api/register': register, '/api/call_user': callUser, '/api/block_user': blockUser };
    const route = routes[url.pathname];
    if (req.method !== 'POST' || !route) {
        res.writeHead(404, { 'Content-Type': 'application/json' });
        return res.end(JSON.stringify({ status: false, message: 'not found' }));
    }
    let body = '';
    req.on('data', (chunk) => { body += chunk; });
    req.on('end', () => {
        const form = Object.fromEntries(new URLSearchParams(body));
        const [code, answer] = route(form, `http://${req.headers.host}`);
        res.writeHead(code, { 'Content-Type': 'application/json' });
        res.end(JSON.stringify(answer));
    });
});

// Signaling: "create or join" a room (answers "created", "joined" + "join" to the first, or
// "full"); "message" is relayed to the other socket of the room; leaving sends it a "bye".
const io = new Server(server);

function leave(socket) {
    const room = socket.data.room;
    if (!room) return;
    socket.data.room = null;
    socket.leave(room);
    waiting = waiting.filter((r) => r.id !== room);
    io.to(room).emit('message', { type: 'bye' });
}

io.on('connection', (socket) => {
    socket.on('create or join', (room) => {
        const members = io.sockets.adapter.rooms.get(room);
        const count = members ? members.size : 0;
        if (count >= 2 || socket.data.room) return socket.emit('full', room);
        socket.join(room);
        socket.data.room = room;
        if (count === 0) return socket.emit('created', room);
        socket.emit('joined', room);
        socket.to(room).emit('join', room);
    });
    socket.on('message', (message) => {
        if (!socket.data.room) return;
        if (message && message.type === 'bye') return leave(socket);
        socket.to(socket.data.room).emit('message', message);
    });
    socket.on('disconnect', () => leave(socket));
});

server.listen(PORT, '127.0.0.1', () => {
    console.log(`LiveTalk stub server on http://127.0.0.1:${PORT}`);
});
